/*
 * Handles the cloud reply to a playlist fetch. The reply text is parsed as PlaylistResponse JSON,
 * and its playlists go to PUPlaylistRequest to be merged with local connections.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import callback.ResponseCallback
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.cloudsync.PlaylistResponse
import kotlin.collections.emptyList

class GetPlaylistCloudUserCallback(private val request: PUPlaylistRequest) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        // A failed call still reports the local connections, merged with an empty cloud list.
        request.fetchLocalAndCloudConnection(emptyList())
    }

    override fun onSdkResponse(response: Any?) {
        try {
            val playlistResponse: PlaylistResponse = Gson().fromJson(response.toString(), PlaylistResponse::class.java)
            request.fetchLocalAndCloudConnection(playlistResponse.data)
        } catch (e: Exception) {
            e.printStackTrace()
            // A reply that fails to parse produces no list, only error code 24.
            request.hErrorListener?.invoke(PSCloudError(e, 24))
        }
    }

    override fun onSdkToken(token: String) {}
}
