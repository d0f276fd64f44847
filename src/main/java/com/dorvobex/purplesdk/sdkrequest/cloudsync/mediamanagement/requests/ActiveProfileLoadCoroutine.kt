/*
 * Reloads the profile flagged active from the local Room table and stores it in the shared request
 * data and preferences, then calls the success listener with code 200 and the given profile id.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import connection.ActiveProfileQueryCallable
import app.connection.UserProfileDao_Impl
import com.dorvobex.purplesdk.sdkpref.PSPrefs

internal class ActiveProfileLoadCoroutine(
    private val request: PMediaMCloudLoginRequest,
    private val profileId: String,
) {
    suspend operator fun invoke() {
        val psData = request.psData
        val dao = request.psDatabase.userProfileDao() as UserProfileDao_Impl
        // The SQL has no ? placeholders, so zero bind arguments; LIMIT 1 picks one row if several
        // are flagged.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM UserProfileModel WHERE activateProfile = 1 LIMIT 1",
            0
        )
        val cancellationSignal = createCancellationSignal()
        psData.activeProfile = CoroutinesRoom.execute(
            dao.database,
            false,
            cancellationSignal,
            ActiveProfileQueryCallable(dao, query)
        )
        // Preferences are written only when a row was found; the listener below fires either way.
        request.psData.activeProfile?.let { PSPrefs.setActivateProfile(it) }
        request.hSuccessListener?.invoke(200, profileId)
    }
}
