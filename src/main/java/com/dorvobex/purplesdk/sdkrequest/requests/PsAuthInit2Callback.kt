/*
 * Continues a QR authorisation. A reply goes to psAuthData.buildAndLaunch together with this
 * OmdbRequest and an AuthResultCallback bound to the PSAuthRequest. A token delivered through
 * onSdkToken is written into that same OmdbRequest, so any token that arrives before the reply is
 * passed along with it.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import config.OmdbRequest
import java.io.InputStream

/**
 * Handles the QR authorisation reply: buildAndLaunch stores what it carries and AuthResultCallback
 * reports the outcome. Every failure is code 1.
 */
internal class PsAuthInit2Callback(
    private val request: PSAuthRequest,
    private val builder: OmdbRequest
) : SdkCallback {
    override fun onSdkResponse(response: Any?) {
        request.psAuthData.buildAndLaunch(response, builder, callback = AuthResultCallback(request))
    }

    override fun onSdkError(t: Throwable) {
        // Without an error listener on the PSAuthRequest the failure is dropped.
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
    }

    override fun onSdkToken(token: String) {
        builder.token = token
    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {}
    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {}
    override fun onSdkVpnResponse(vpn: VpnModel) {}
    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}
}
