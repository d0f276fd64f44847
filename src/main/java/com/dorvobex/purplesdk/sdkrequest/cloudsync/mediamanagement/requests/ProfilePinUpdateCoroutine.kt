/*
 * Writes a new name and parental PIN to the profile row with the given local uid in a Room
 * transaction, then reloads the active profile, which reports success with the profile id.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import connection.ProfilePinUpdateCallable
import app.connection.UserProfileDao_Impl
import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal class ProfilePinUpdateCoroutine(
    private val request: PMediaMCloudLoginRequest,
    private val profileName: String,
    private val parentalPin: String,
    private val profileUid: Long,
    private val profileId: String,
) {
    suspend operator fun invoke() {
        val dao = request.psDatabase.userProfileDao() as UserProfileDao_Impl
        CoroutinesRoom.execute(
            dao.database,
            true,
            ProfilePinUpdateCallable(dao, profileName, parentalPin, profileUid)
        )
        // The reload follows the write, so it reads the updated row if that profile is the active
        // one.
        launchOnMain { ActiveProfileLoadCoroutine(request, profileId).invoke() }
    }
}
