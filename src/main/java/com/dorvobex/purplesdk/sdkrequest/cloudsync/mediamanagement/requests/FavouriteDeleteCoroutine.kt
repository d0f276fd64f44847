/*
 * Removes a content item from favourites for the active profile. It first reads the stored
 * favourite id from the local table for the current connection, content and profile. If an id
 * exists and cloud sync is on, it sends a remove request and lets FavouriteDeleteCallback finish.
 * Otherwise it goes straight to the local un-favourite path with an empty id.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.api.collectAndForwardFlow
import app.api2.ApiEndpoints
import app.connection.UserDataManageDao
import connection.UserDataQueryCallable
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import kotlinx.coroutines.launch

internal class FavouriteDeleteCoroutine(
    private val request: PMediaMCloudPlaylistRequest,
    private val contentId: String?,
    private val baseUrl: String,
    private val callback: PMediaMCloudPlaylistRequest.UpdateFavouriteToCloudMediaMBuilder,
) {
    suspend operator fun invoke() {
        val dao = request.psDatabase.userDataDao() as UserDataManageDao
        val connectionId: Long? = request.psData.connectionInfoModel.uid
        val profileId = request.psData.activeProfile?.profileId
        // With no active profile the local uid is 0, so the lookup then matches only rows stored
        // with localProfileId 0.
        val localProfileId = request.psData.activeProfile?.uid ?: 0L

        // Look up the stored favourite id for this content and profile
        val query = RoomSQLiteQuery.acquire(
            "SELECT favouriteId FROM UserDataManageModel WHERE connectionId = ? AND contentId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND localProfileId =?",
            5
        )
        // Bind indices start at 1 and must follow the order of the ? marks in the SQL.
        if (connectionId == null) {
            query.bindNull(1)
        } else {
            query.bindLong(1, connectionId)
        }
        if (contentId == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, contentId)
        }
        // profileId fills both slot 3 and slot 4 of the null-or-equal test: if it is null, rows
        // with a null profileId match; if it is "p1", only rows with profileId "p1" match.
        if (profileId == null) {
            query.bindNull(3)
        } else {
            query.bindString(3, profileId)
        }
        if (profileId == null) {
            query.bindNull(4)
        } else {
            query.bindString(4, profileId)
        }
        query.bindLong(5, localProfileId)
        val cancellationSignal = createCancellationSignal()
        val localFavouriteId: String? = CoroutinesRoom.execute(
            dao.database,
            false,
            cancellationSignal,
            UserDataQueryCallable(dao, query)
        )

        // With no stored id the cloud has nothing to delete, so the local path runs even when sync
        // is on.
        if (localFavouriteId != null && PurpleSDK.isCloudSyncOn()) {
            val repository = request.pSMediaManagementCloudApiRepository
            val url = ApiEndpoints.removeFavouriteUrl(baseUrl, localFavouriteId)
            val deleteCallback = FavouriteDeleteCallback(request, callback)
            repository.scope.launch {
                collectAndForwardFlow(
                    repository,
                    url,
                    deleteCallback
                )
            }
        } else {
            PMediaMCloudPlaylistRequest.updateLocalUnFavourite(
                request, callback, ""
            )
        }
    }
}
