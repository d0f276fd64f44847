/*
 * Starts the full history fetch for a base URL only when cloud sync is on and the SDK reports a
 * purchase; otherwise the success listener gets code 210.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK

internal class CheckCloudSyncAndPurchase(
    private val request: PMediaMCloudPlaylistRequest
) : (String) -> Unit? {
    override fun invoke(baseUrl: String): Unit? {
        val deniedCode = 210
        return if (PurpleSDK.isCloudSyncOn() && PurpleSDK.isPurchased()) {
            // If there is no active profile id, the same 210 code is sent with an empty message.
            request.psData.activeProfile?.profileId?.let(FetchAllHistoryLambda(request, baseUrl)::invoke) ?: run {
                request.hSuccessListener?.invoke(deniedCode, "")
            }
        } else {
            request.hSuccessListener?.invoke(deniedCode, "")
        }
    }
}
