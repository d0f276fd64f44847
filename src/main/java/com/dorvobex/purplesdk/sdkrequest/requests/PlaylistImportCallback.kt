/*
 * Hands a successful SDK response to PlaylistImport, which runs in a coroutine on psAuthData.scope
 * with the builder, the auth data and a PsTokenCallback. Errors go to the request's error listener
 * with code 1, and every other event is ignored.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import app.sync.PlaylistImport
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import java.io.InputStream
import kotlinx.coroutines.launch

class PlaylistImportCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest
) : SdkCallback {

    override fun onSdkError(t: Throwable) {
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
    }

    override fun onSdkResponse(response: Any?) {
        val psAuthData = request.psAuthData
        // The import path is the same as in PlaylistLaunchCallback; only the follow-up callback
        // differs, which here is PsTokenCallback.
        val callback = PsTokenCallback(
            request,
            builder
        )
        psAuthData.scope.launch {
            PlaylistImport(
                response, builder, psAuthData, callback
            ).run()
        }
    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {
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
