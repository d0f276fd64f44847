/*
 * Launches a cloud playlist deletion by server playlist id in the playlist repository's coroutine
 * scope and returns at once.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.DeletePlaylistCall
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class DeletePlaylistCloudAction(
    private val request: PUPlaylistRequest,
    private val playlistDbId: Long,
    private val baseUrl: String
) : (String) -> Unit {

    override fun invoke(playlistId: String) {
        val repository = request.pSCloudPlaylistApiRepository
        val url = ApiEndpoints.deletePlaylistUrl(baseUrl, playlistId)
        // The callback gets both the local database id and the server id, while only the server id
        // goes into the URL.
        val callback = DeletePlaylistCallback(request, playlistDbId, playlistId)
        repository.coroutineScope.launch(block = DeletePlaylistCall(repository, url, callback))
    }
}
