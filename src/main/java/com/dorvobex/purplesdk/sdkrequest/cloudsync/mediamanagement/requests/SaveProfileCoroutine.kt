/*
 * Inserts a user profile into the local database after setting its connectionId to the current
 * connection uid, then notifies through LoginUserProfileNotifier on launchOnMain. apply changes
 * the caller's model object in place.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel

internal suspend fun saveProfileCoroutine(
    request: PMediaMCloudLoginRequest, model: UserProfileModel
) {

    request.psDatabase.userProfileDao()
        .insert(model.apply { connectionId = request.psData.connectionInfoModel.uid })
    launchOnMain(LoginUserProfileNotifier(request, model))

}
