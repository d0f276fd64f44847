package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.cloudsync.PlaylistResponse
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

// The callbacks and main-thread blocks of PUPlaylistRequest.

/** The number of the user's cloud playlists is the payload of (200, count). */
class GetPlaylistCallback(private val request: PUPlaylistRequest) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        request.hErrorListener?.invoke(PSCloudError(t, 1))
    }

    override fun onSdkResponse(response: Any?) {
        try {
            val playlists = Gson().fromJson(response.toString(), PlaylistResponse::class.java)
            request.hSuccessListener?.invoke(200, playlists.data?.size ?: 0)
        } catch (e: Exception) {
            request.hErrorListener?.invoke(PSCloudError(e, 24))
        }
    }

    override fun onSdkToken(token: String) {}
}

/** The local copy of the playlist is removed whether or not the cloud delete succeeded. */
class DeletePlaylistCallback(
    private val request: PUPlaylistRequest,
    private val playlistDbId: Long,
    private val cloudId: String
) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        request.deletePlaylistFromLocal(playlistDbId, cloudId)
    }

    override fun onSdkResponse(response: Any?) {
        request.deletePlaylistFromLocal(playlistDbId, cloudId)
    }

    override fun onSdkToken(token: String) {}
}

/** Reports a finished local delete as (200, ""). */
class PlaylistRefreshCoroutine(
    private val request: PUPlaylistRequest,
    private val result: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        request.hSuccessListener?.invoke(200, "")
    }
}

/** Loads the stored playlists again and reports them as the list request does. */
class LaunchPlaylistRefresh(private val request: PUPlaylistRequest) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        request.fetchLocalAndCloudConnection(emptyList())
    }
}
