package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkexception.AccountExpiredException
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import config.OmdbRequest
import java.io.InputStream

/**
 * Handles the user id and PIN login reply: the connection is built and stored by buildAndLaunch,
 * and PSLoginOneCallback reports the outcome.
 */
internal class PsLoginInit14Callback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest
) : SdkCallback {
    override fun onSdkResponse(response: Any?) {
        request.psAuthData.buildAndLaunch(
            response, builder,
            builder.isPrimary, builder.pinCode, builder.expiresAt,
            callback = PSLoginOneCallback(request, builder)
        )
    }

    // An expired account is reported with code 4, every other failure with code 1.
    override fun onSdkError(t: Throwable) {
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, if (t is AccountExpiredException) 4 else 1, it) }
    }

    override fun onSdkToken(token: String) {
        builder.token = token
    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {}
    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {}
    override fun onSdkVpnResponse(vpn: VpnModel) {}
    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}
}
