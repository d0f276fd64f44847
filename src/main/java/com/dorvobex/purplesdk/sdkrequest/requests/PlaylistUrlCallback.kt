/*
 * Given a playlist URL and name, launches CheckPlaylistExistsJob on the stream repository's scope.
 * It passes along a PSLoginSerialCallback that carries the login request, completion, URL and name
 * for the next step.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import app.sync.CheckPlaylistExistsJob
import kotlinx.coroutines.launch

internal class PlaylistUrlCallback(
    private val loginRequest: PSLoginRequest,
    private val completion: OmdbRequest
) : (String, String) -> Unit {
    override fun invoke(url: String, playlistName: String) {
        val streamRepository = loginRequest.psAuthData
        val onCallback = PSLoginSerialCallback(loginRequest, completion, url, playlistName)
        val coroutineScope = streamRepository.scope
        coroutineScope.launch {
            CheckPlaylistExistsJob(playlistName, url, streamRepository, onCallback)()

        }
    }
}
