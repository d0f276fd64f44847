/*
 * Submits a reseller login response. The response, the builder with its isPrimary, pinCode and
 * expiresAt values, and a PSLoginPlaylistSaveCallback holding the reseller code all go to
 * psAuthData.buildAndLaunch. A token from onSdkToken is stored on the builder. Errors reach the
 * listener with code 4 for AccountExpiredException and code 1 for any other throwable.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import com.dorvobex.purplesdk.sdkexception.AccountExpiredException
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import java.io.InputStream

class ResellerSubmitCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest,
    private val resellerCode: String
) : SdkCallback {

    override fun onSdkError(t: Throwable) {
        when (t) {
            is AccountExpiredException -> {
                request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 4, it) }
            }

            else -> {
                request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
            }
        }
    }

    override fun onSdkResponse(response: Any?) {
        request.psAuthData.buildAndLaunch(
            response, builder,
            builder.isPrimary, builder.pinCode, builder.expiresAt,
            callback = PSLoginPlaylistSaveCallback(
                request,
                builder,
                resellerCode
            )
        )
    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {
    }

    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {
    }

    override fun onSdkToken(token: String) {
        // This writes to the same builder that onSdkResponse hands on, so a token stored before
        // the response arrives travels with it to buildAndLaunch.
        builder.token = token
    }

    override fun onSdkVpnResponse(vpn: VpnModel) {
    }

    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
    }

}
