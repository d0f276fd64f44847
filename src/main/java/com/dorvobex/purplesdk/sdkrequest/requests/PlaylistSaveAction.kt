/*
 * Saves the M3U playlist chosen at login, either through cloud sync or locally, depending on
 * PurpleSDK.isCloudSyncOn().
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.AddPlaylistType
import config.OmdbRequest

internal class PlaylistSaveAction(
    private val loginRequest: PSLoginRequest,
    private val loginData: OmdbRequest,
    private val playlistName: String,
    private val m3uUrl: String
) : () -> Unit {
    override fun invoke() {
        if (PurpleSDK.isCloudSyncOn()) {
            // Keys are the snake_case field names of the cloud request, and the type comes from
            // AddPlaylistType.M3U.
            val hashMap = hashMapOf(
                "type" to AddPlaylistType.M3U.type,
                "playlist_name" to playlistName,
                "m3u_url" to m3uUrl
            )
            val playlistId = loginData.playlistId
            // Without an id the map keeps three entries, and with one it gains a fourth entry,
            // playlist_id.
            if (playlistId != null) {
                hashMap["playlist_id"] = playlistId
            }
            // copy keeps every other field of the current connection model and replaces only the
            // name and URL, so the in-memory state matches what is sent.
            loginRequest.psData.connectionInfoModel =
                loginRequest.psData.connectionInfoModel.copy(
                    playlistName = playlistName,
                    domainUrl = m3uUrl
                )
            loginRequest.addCloudSyncUserPlaylist(hashMap, loginData)
        } else {
            // The local path only receives loginData, so it does not use the name and URL held
            // here.
            loginRequest.updateLocalUserPlaylist(loginData)
        }
    }
}
