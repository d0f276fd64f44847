package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests


/**
 * Applies the profile image change to the local user profile with the given message.
 */
class ChangeProfileImageLambda(
    val request: PMediaMCloudLoginRequest,
    val profileImage: String,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>,
    val userProfileId: Long,
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // The image and the local row are fixed at construction, so only the message varies per call.
        request.changeProfileImageLocalUserProfile(profileImage, callback.profileId, userProfileId, message)
    }
}
