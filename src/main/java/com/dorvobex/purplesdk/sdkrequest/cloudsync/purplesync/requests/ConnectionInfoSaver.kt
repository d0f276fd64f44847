/*
 * Merges the server's playlist reply into the connection info, stores it through the connection
 * DAO and then tells the request's success listener the outcome. The model is changed in place, so
 * the caller's object carries the server fields afterwards.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import app.connection.ConnectionSync
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ConnectionInfoSaver(
    private val input: Any?,
    private val connectionInfo: ConnectionInfoModel?,
    private val request: PUPlaylistRequest
) : suspend (CoroutineScope) -> Unit {

    // Reports 200 for Xtream and DNS logins and 1 for the others; a failure reports 2 for Xtream and DNS logins.
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A non-String input throws ClassCastException and unparsable text throws
            // JSONException; both land in the catch branch.
            val jsonObject = JSONObject(input as String)
            val dataObj = jsonObject.optJSONObject("data")
            // also hands back the same object, so connInfo is connectionInfo itself; with no
            // "data" object it is saved unchanged.
            val connInfo: ConnectionInfoModel? = connectionInfo?.also {
                if (dataObj != null) {
                    it.userId = dataObj.optString("user_id")
                    it.playlistName = dataObj.optString("playlist_name")
                    it.userPlaylistType = dataObj.optString("type")
                    it.resellerCode = dataObj.optString("reseller_code")
                    // Missing fields become empty strings, and a missing id becomes "0".
                    it.playlistId = dataObj.optInt("id", 0).toString()
                    it.isLocal = false
                }
            }
            if (connInfo != null) {
                ConnectionSync.saveConnectionInfo(
                    request.psDatabase.connectionDao(), connInfo
                )
            }
            // A null connectionInfo skips the save and reports 1.
            if (connectionInfo?.loginType == PSLoginType.XSTREAM || connectionInfo?.loginType == PSLoginType.DNS_LOGIN) {
                request.hSuccessListener?.invoke(200, "")
            } else {
                request.hSuccessListener?.invoke(1, "")
            }
        } catch (e: Exception) {
            e.localizedMessage
            if (connectionInfo?.loginType == PSLoginType.XSTREAM || connectionInfo?.loginType == PSLoginType.DNS_LOGIN) {
                request.hSuccessListener?.invoke(2, "")
            } else {
                request.hSuccessListener?.invoke(1, "")
            }
        }
    }
}
