package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK

class ChangePinAction(
    val loginRequest: PMediaMCloudLoginRequest,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>
) : (String, Long, String) -> Unit {
    override fun invoke(baseUrl: String, userId: Long, newPin: String) {
        // One completion is shared by every path. It receives an empty string whenever the cloud
        // call is skipped.
        val onComplete = ChangePinCompletion(loginRequest, newPin, callback, userId)
        if (PurpleSDK.isCloudSyncOn()) {
            val playlistId = callback.selectedPlaylistId
            val syncAction = ChangePinSyncAction(newPin, loginRequest, baseUrl, onComplete)
            // If no playlist is selected, or the sync returns null, the change completes locally.
            val result = if (playlistId != null) syncAction.invoke(playlistId) else null
            if (result == null) {
                onComplete.invoke("")
            }
        } else {
            onComplete.invoke("")
        }
    }
}
