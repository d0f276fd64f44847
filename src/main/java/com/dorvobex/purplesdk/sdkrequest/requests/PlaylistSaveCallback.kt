/*
 * Saves a playlist once the SDK signals a stream response. It calls loadConnection in a coroutine
 * on psAuthData.scope with the builder, the auth data and a PlaylistSaveAction that holds this
 * callback's playlist name and URL. Plain responses and other events are ignored, and errors go to
 * the listener with code 1.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import app.sync.loadConnection
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import java.io.InputStream
import kotlinx.coroutines.launch

internal class PlaylistSaveCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest, private val playlistName: String, private val url: String
) : SdkCallback {

    override fun onSdkError(t: Throwable) {
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
    }

    override fun onSdkResponse(response: Any?) {
    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {
        val psAuthData = request.psAuthData
        // noPinCode is true only when the builder has no pin code. Both it and expiresAt are read
        // here, before the coroutine starts.
        val noPinCode = builder.pinCode == null
        val expiresAt = builder.expiresAt
        val callback = PlaylistSaveAction(
            request,
            builder, playlistName, url
        )
        psAuthData.scope.launch {
            loadConnection(
                builder, noPinCode, psAuthData, expiresAt,
                onComplete = callback
            )
        }
    }

    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {
    }

    override fun onSdkToken(token: String) {
    }

    override fun onSdkVpnResponse(vpn: VpnModel) {
    }

    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
    }

}
