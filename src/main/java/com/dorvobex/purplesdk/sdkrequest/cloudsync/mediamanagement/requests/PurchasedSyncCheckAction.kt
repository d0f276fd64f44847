/*
 * Fetches favourites from the cloud only when cloud sync is on, the app is purchased and a profile
 * is active. Otherwise it reports code 200 with an empty message to the success listener.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK

class PurchasedSyncCheckAction(
    val playlistRequest: PMediaMCloudPlaylistRequest
) : (String) -> Unit? {
    override fun invoke(baseUrl: String): Unit? {
        return if (PurpleSDK.isCloudSyncOn()) {
            if (PurpleSDK.isPurchased()) {
                // A null profile id, or a null result from FetchFavouritesLambda, falls through
                // the elvis to the success call.
                playlistRequest.psData.activeProfile?.profileId?.let {
                    FetchFavouritesLambda(playlistRequest, baseUrl).invoke(
                        it
                    )
                } ?: playlistRequest.hSuccessListener?.invoke(SUCCESS, "")
            } else {
                playlistRequest.hSuccessListener?.invoke(SUCCESS, "")
            }
        } else {
            playlistRequest.hSuccessListener?.invoke(SUCCESS, "")
        }
    }

    companion object {
        const val SUCCESS = 200
    }
}
