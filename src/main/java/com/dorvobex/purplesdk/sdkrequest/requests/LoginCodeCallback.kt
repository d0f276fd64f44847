/*
 * Passes a login-code response to psAuthData.buildAndLaunch with a LoginCodeResultHandler and
 * reports errors to the request's error listener with code 1. All other events are ignored.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import java.io.InputStream

class LoginCodeCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest
) : SdkCallback {

    override fun onSdkError(t: Throwable) {
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
    }

    override fun onSdkResponse(response: Any?) {
        // Unlike the other login callbacks, this call does not pass isPrimary, pinCode or
        // expiresAt, so buildAndLaunch uses its default values for those parameters.
        request.psAuthData.buildAndLaunch(
            response, builder,
            callback = LoginCodeResultHandler(request, builder)
        )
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
