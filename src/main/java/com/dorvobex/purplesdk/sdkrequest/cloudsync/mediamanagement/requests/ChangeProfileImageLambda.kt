package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests


/**
 * Applies the profile image change to the local user profile with the given message.
 */
class ChangeProfileImageLambda(
    val request: PMediaMCloudLoginRequest,
    val userId: String,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>,
    val timestamp: Long,
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        // userId and timestamp are fixed at construction, so only the message varies per call.
        request.changeProfileImageLocalUserProfile(userId, callback.profileId, timestamp, message)
    }
}
