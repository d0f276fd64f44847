package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.UpdateHistory

/**
 * Sends a history entry to the cloud for the current profile. It is stored locally
 * when cloud sync is off or no profile id is available.
 */
class AddHistoryLambda(
    val request: PMediaMCloudPlaylistRequest,
    val history: UpdateHistory,
) : Function2<String, UpdateHistory, Unit> {
    override fun invoke(
        baseUrl: String,
        updateHistory: UpdateHistory,
    ) {
        // Cloud sync is checked on every call, so turning it off takes effect on the next entry.
        if (PurpleSDK.isCloudSyncOn()) {
            val profileId = request.psData.activeProfile?.profileId
            val ifNonNull = AddHistoryCloudFunction(updateHistory, request, baseUrl, history)
            // The local insert runs when the profile id is null and also whenever the cloud
            // function returns null for a known id.
            if ((if (profileId != null) ifNonNull.invoke(profileId) else null) == null) {
                PMediaMCloudPlaylistRequest.insertHistoryLocally(request, history, null)
            }
        } else {
            PMediaMCloudPlaylistRequest.insertHistoryLocally(request, history, null)
        }
    }
}
