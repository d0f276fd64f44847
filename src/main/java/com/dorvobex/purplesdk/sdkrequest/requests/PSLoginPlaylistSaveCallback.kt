/*
 * After a save attempt, result -1 stores the playlist through cloud sync or locally, as chosen by
 * PurpleSDK.isCloudSyncOn(); any other result goes to ErrorDispatcher when hErrorListener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.AddPlaylistType

internal class PSLoginPlaylistSaveCallback(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest,
    private val resellerCode: String
) : (Int) -> Unit {

    override fun invoke(result: Int) {
        if (result == -1) {
            if (PurpleSDK.isCloudSyncOn()) {
                // The map is built from the request's connection info plus resellerCode, and is
                // passed with the playlist to addCloudSyncUserPlaylist.
                val map: MutableMap<String, String> = mutableMapOf()
                map["type"] = AddPlaylistType.DNS_LOGIN.type
                map["username"] = request.psData.connectionInfoModel.username.toString()
                map["password"] = request.psData.connectionInfoModel.password.toString()
                map["dns"] = request.psData.connectionInfoModel.domainUrl.toString()
                map["reseller_code"] = resellerCode
                // A null or empty playlistName falls back to a fixed default, so playlist_name is
                // always present.
                if (request.psData.connectionInfoModel.playlistName != null && !request.psData.connectionInfoModel.playlistName!!.isEmpty()) {
                    map["playlist_name"] =
                        request.psData.connectionInfoModel.playlistName.toString()
                } else {
                    map["playlist_name"] = "Acme TV"
                }
                // playlist_id is included only when the playlist has one; otherwise the key is
                // left out.
                if (playlist.playlistId != null) {
                    map["playlist_id"] = playlist.playlistId!!
                }
                request.addCloudSyncUserPlaylist(map, playlist)
            } else {
                request.updateLocalUserPlaylist(playlist)
            }
        } else {
            request.hErrorListener?.let { callback ->
                ErrorDispatcher.dispatch(null, result, callback)
            }
        }
    }

}
