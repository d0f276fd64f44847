/*
 * Handles a login result code. Only -1 goes on to save the playlist, and every other code is sent
 * to the error dispatcher. With cloud sync on, the connection details, login type and reseller
 * code are gathered into a map and added as a cloud playlist; with it off, the playlist is only
 * updated locally.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.AddPlaylistType

class LoginPlaylistCallback(private val request: PSLoginRequest,private val playlist: OmdbRequest,private val resellerCode: String) : Function1<Int, Unit> {

    override fun invoke(it: Int) {
        if (it == -1) {
            if (PurpleSDK.isCloudSyncOn()) {
                // If a connection field is null, toString stores the text "null" instead of
                // leaving the key out.
                val value: MutableMap<String, Any> = mutableMapOf(
                    "type" to AddPlaylistType.DNS_LOGIN.type,
                    "username" to request.psData.connectionInfoModel.username.toString(),
                    "password" to request.psData.connectionInfoModel.password.toString(),
                    "dns" to request.psData.connectionInfoModel.domainUrl.toString(),
                    "reseller_code" to resellerCode
                )
                // A null or empty playlist name falls back to the fixed default name, so the key
                // is always present.
                if (request.psData.connectionInfoModel.playlistName != null && !request.psData.connectionInfoModel.playlistName.equals(""))
                    value["playlist_name"] = request.psData.connectionInfoModel.playlistName.toString() else value["playlist_name"] =
                    "Nova Stream"
                // playlist_id is added only when the playlist has one, so otherwise the key is
                // absent.
                playlist.playlistId?.let { value["playlist_id"] = it }
                request.addCloudSyncUserPlaylist(value, playlist)
            } else
                request.updateLocalUserPlaylist(playlist)
        } else
            request.hErrorListener?.let { listener -> ErrorDispatcher.dispatch(null,it,listener) }
    }
}
