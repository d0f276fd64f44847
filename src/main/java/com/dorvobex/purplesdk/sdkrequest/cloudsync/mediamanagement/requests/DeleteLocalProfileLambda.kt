package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK

/**
 * Deletes the profile in the cloud when cloud sync is on and a profile id is known,
 * otherwise deletes it locally.
 */
class DeleteLocalProfileLambda(
    val request: PMediaMCloudLoginRequest,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>,
) : Function2<String, Long, Unit> {
    override fun invoke(
        baseUrl: String,
        localProfileId: Long,
    ) {
        if (PurpleSDK.isCloudSyncOn()) {
            val profileId = callback.profileId
            val deleteCloudProfile = DeleteCloudProfileFunction(request, baseUrl, localProfileId)
            // The local delete runs when the profile id is null and also whenever the cloud
            // function returns null.
            if ((if (profileId != null) deleteCloudProfile.invoke(profileId) else null) == null) {
                // An empty string is passed as the last argument on both local paths.
                request.deleteLocalUserProfile(callback.profileId, localProfileId, "")
            }
        } else {
            request.deleteLocalUserProfile(callback.profileId, localProfileId, "")
        }
    }
}
