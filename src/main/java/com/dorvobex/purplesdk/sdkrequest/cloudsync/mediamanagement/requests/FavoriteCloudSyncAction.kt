/*
 * Adds content to favourites through AddFavouriteLambda when cloud sync is on and a profile is
 * active, otherwise only locally. The cloud step gets the content type, id, URL, base URL and
 * builder, and is invoked with the active profile id.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSContentType

class FavoriteCloudSyncAction(
    val playlistRequest: PMediaMCloudPlaylistRequest,
    val callback: PMediaMCloudPlaylistRequest.UpdateFavouriteToCloudMediaMBuilder
) : (String, PSContentType, String, String) -> Unit {
    override fun invoke(
        baseUrl: String,
        contentType: PSContentType,
        contentId: String,
        contentUrl: String
    ) {
        if (PurpleSDK.isCloudSyncOn()) {
            // This update is deferred, so a successful cloud call does not also write locally
            // here.
            val updateLocal = {
                PMediaMCloudPlaylistRequest.updateFavouriteLocally(callback, playlistRequest)
            }
            val profileId = playlistRequest.psData.activeProfile?.profileId
            val addFavourite = AddFavouriteLambda(
                contentType,
                contentId,
                contentUrl,
                playlistRequest,
                baseUrl,
                callback
            )
            // Without a profile, or when the cloud call yields nothing, only the local copy is updated
            val result = if (profileId != null) addFavourite.invoke(profileId) else null
            if (result == null) {
                updateLocal.invoke()
            }
        } else {
            // With cloud sync off, no request is made and only the local favourite changes.
            PMediaMCloudPlaylistRequest.updateFavouriteLocally(callback, playlistRequest)
        }
    }
}
