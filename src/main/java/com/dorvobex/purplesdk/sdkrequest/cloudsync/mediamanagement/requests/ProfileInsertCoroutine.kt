/*
 * Maps an access profile to the local user profile model and inserts its name, PINs, image and
 * profile id in a Room transaction. It then runs the login success notifier with the original
 * profile through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import androidx.room.CoroutinesRoom
import connection.InsertUserProfileCallable
import app.connection.UserProfileDao_Impl
import mapper.AccessProfileMapper
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.AccessProfileModel

internal class ProfileInsertCoroutine(
    private val request: PMediaMCloudLoginRequest,
    private val profile: AccessProfileModel,
) {
    suspend operator fun invoke() {
        val dao = request.psDatabase.userProfileDao() as UserProfileDao_Impl
        val model = AccessProfileMapper.toUserProfileModel(profile)
        CoroutinesRoom.execute(
            dao.database,
            true,
            InsertUserProfileCallable(
                dao,
                model.profileName,
                model.parentalPin,
                model.pin,
                model.profileImage,
                model.profileId
            )
        )
        // The notifier starts only after the insert returns; an exception from the insert skips
        // it.
        launchOnMain { LoginProfileSuccessNotifier(request, profile).invoke() }
    }
}
