/*
 * Runs PlaylistImport on a successful response, in a coroutine on psAuthData.scope, passing the
 * builder, the auth data and a PSLoginOneCallback. Errors are forwarded with code 1 to the
 * request's error listener when one is set, and all other events are ignored.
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

class PlaylistLaunchCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest
) : SdkCallback {

    override fun onSdkError(t: Throwable) {
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
    }

    override fun onSdkResponse(response: Any?) {
        val psAuthData = request.psAuthData
        // PSLoginOneCallback is the only point where this flow departs from
        // PlaylistImportCallback, which passes a PsTokenCallback instead.
        val callback = PSLoginOneCallback(request, builder)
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
