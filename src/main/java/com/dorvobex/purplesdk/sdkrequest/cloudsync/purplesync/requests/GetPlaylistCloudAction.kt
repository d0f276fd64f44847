/*
 * Launches the fetch of the user's playlists in the playlist repository's coroutine scope and
 * returns at once; results reach the request only through GetPlaylistCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.GetPlaylistsCall
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class GetPlaylistCloudAction(
    private val request: PUPlaylistRequest
) : (String) -> Unit {

    override fun invoke(baseUrl: String) {
        val repository = request.pSCloudPlaylistApiRepository
        val url = ApiEndpoints.getPlaylistsUrl(baseUrl)
        val callback = GetPlaylistCallback(request)
        repository.scope.launch(block = GetPlaylistsCall(repository, url, callback))
    }
}
