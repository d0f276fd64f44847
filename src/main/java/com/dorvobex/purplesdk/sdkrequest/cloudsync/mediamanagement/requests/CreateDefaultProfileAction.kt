/*
 * Creates a default profile for the current connection once a stored-profile limit is checked. A
 * blocking Room query counts UserProfileModel rows for the connection uid. At the limit, error
 * code 31 goes to the error listener and nothing else happens. Below it, with cloud sync on, a
 * request carrying the playlist id and an optional device id is posted, and its reply goes to
 * CreateProfileMediaMUserCallback. With cloud sync off, the profile info is filled locally.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import app.connection.UserProfileDao_Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api.CollectMapFlow

class CreateDefaultProfileAction(
    val loginRequest: PMediaMCloudLoginRequest,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>
) : (String, String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(baseUrl: String, playlistId: String) {
        val userProfileDao = loginRequest.psDatabase.userProfileDao()
        val uid = loginRequest.psData.connectionInfoModel.uid
        // The cast to the generated Room class exposes its database for the raw count query.
        val userDao = userProfileDao as UserProfileDao_Impl
        // Counts the profiles already stored for this connection
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM UserProfileModel WHERE connectionId = ?", 1)
        query.bindLong(1, uid)
        // Throws if called inside a suspending Room transaction, since the query below runs
        // synchronously.
        userDao.database.assertNotSuspendingTransaction()
        val cursor = query(userDao.database, query, false, null)
        val profileCount = try {
            // An empty cursor counts as zero profiles, so creation goes ahead.
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            // Both are released even when reading throws, which returns the query to Room's pool.
            cursor.close()
            query.release()
        }
        // A count of MAX_PROFILE or more is rejected, with error code 31.
        if (profileCount >= MAX_PROFILE) {
            loginRequest.hErrorListener?.invoke(
                PSCloudError(
                    IllegalStateException("You can not create more than 5 profile"),
                    31,
                    "You can not create more than 5 profile"
                )
            )
        } else if (PurpleSDK.isCloudSyncOn()) {
            val params = mutableMapOf<String, Any>("playlist_id" to playlistId)
            // playlist_id is always sent, and deviceId only when the builder has one.
            callback.deviceId?.let { params["deviceId"] = it }

            val repository = loginRequest.pSMediaManagementCloudApiRepository
            val url = ApiEndpoints.defaultProfileUrl(baseUrl)
            val onResult = CreateProfileMediaMUserCallback(
                loginRequest,
                callback
            )
            // The request runs on the repository's own scope
            repository.scope.launch(
                block = CollectMapFlow(repository, url, params, onResult) as suspend CoroutineScope.() -> Unit
            )
        } else {
            // No request is made here, so the cloud callback never runs on this path.
            PMediaMCloudLoginRequest.fillLocalUserProfileInfo(
                callback,
                loginRequest
            )
        }
    }

    companion object {
        /**
         * This is a separate copy of the limit in CreateProfileLimitCheck, so changing it means
         * editing both.
         */
        const val MAX_PROFILE = 5
    }
}
