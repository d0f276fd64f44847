/*
 * Reacts to a playlist-add result code: -1 counts as success, and any other code goes to the error
 * listener. On success with cloud sync on, it builds playlist parameters from the stored
 * connection info and posts them through addCloudSyncUserPlaylist for XSTREAM or ONESTREAM logins.
 * With cloud sync off, it updates the local user playlist instead.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.AddPlaylistType
import com.dorvobex.purplesdk.sdknums.PSLoginType

internal class PlaylistAddCallback(
    private val completion: OmdbRequest,
    private val loginRequest: PSLoginRequest
) : (Int) -> Unit {
    override fun invoke(code: Int) {
        if (code == -1) {
            if (PurpleSDK.isCloudSyncOn()) {
                // Any other login type ends here without a call, even when cloud sync is on.
                when (completion.loginType) {
                    PSLoginType.XSTREAM -> {
                        // Calling toString on a null field stores the text "null" under that key
                        // rather than leaving the key out.
                        val params = mutableMapOf(
                            "type" to AddPlaylistType.XSTREAM.type,
                            "username" to loginRequest.psData.connectionInfoModel.username.toString(),
                            "playlist_name" to loginRequest.psData.connectionInfoModel.playlistName.toString(),
                            "password" to loginRequest.psData.connectionInfoModel.password.toString(),
                            "dns" to loginRequest.psData.connectionInfoModel.domainUrl.toString()
                        )
                        // playlist_id is added only when the completion carries one; otherwise the
                        // key is absent from the map.
                        completion.playlistId?.let { params["playlist_id"] = it }
                        loginRequest.addCloudSyncUserPlaylist(params, completion)
                    }
                    PSLoginType.ONESTREAM -> {
                        val params = mutableMapOf(
                            "type" to AddPlaylistType.ONE_STREAM.type,
                            "username" to loginRequest.psData.connectionInfoModel.username.toString(),
                            "playlist_name" to loginRequest.psData.connectionInfoModel.playlistName.toString(),
                            "password" to loginRequest.psData.connectionInfoModel.password.toString(),
                            "dns" to loginRequest.psData.connectionInfoModel.domainUrl.toString()
                        )
                        completion.playlistId?.let { params["playlist_id"] = it }
                        loginRequest.addCloudSyncUserPlaylist(params, completion)
                    }
                    else -> {}
                }
            } else {
                loginRequest.updateLocalUserPlaylist(completion)
            }
        } else {
            // The error is reported only when a listener is set, and the dispatcher receives a
            // null first argument alongside the code.
            loginRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, code, it) }
        }
    }
}
