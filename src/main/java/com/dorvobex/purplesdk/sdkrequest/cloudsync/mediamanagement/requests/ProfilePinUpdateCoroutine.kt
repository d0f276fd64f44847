package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import app.connection.UserProfileDao_Impl
import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal class ProfilePinUpdateCoroutine(
    private val request: PMediaMCloudLoginRequest,
    private val pin: String?,
    private val parentalPin: String?,
    private val profileUid: Long,
    private val profileId: String,
) {
    suspend operator fun invoke() {
        val dao = request.psDatabase.userProfileDao() as UserProfileDao_Impl
        // Writes the new pin and parental pin for profileUid inside a transaction; a null one
        // keeps its stored value.
        CoroutinesRoom.execute(
            dao.database,
            true,
            ProfilePinUpdateCallable(dao, pin, parentalPin, profileUid)
        )
        // The active profile is reloaded only after the write, so the reload reads the updated
        // row.
        launchOnMain { ActiveProfileLoadCoroutine(request, profileId).invoke() }
    }
}
