/*
 * Reacts to just two events of an SDK request. A successful response goes to
 * ConnectionInfoParseJob, together with a PsLoginCallback built from the same request and builder,
 * inside a coroutine on psAuthData.scope. An error goes to the request's error listener, and every
 * other event is ignored.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import app.sync.ConnectionInfoParseJob
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import java.io.InputStream
import kotlinx.coroutines.launch

internal class ConnectionInfoCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest
) : SdkCallback {

    override fun onSdkVpnResponse(vpn: VpnModel) {

    }


    override fun onSdkError(t: Throwable) {
        // Every failure is reported with code 1, and nothing is reported when hErrorListener is
        // null.
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
    }

    override fun onSdkResponse(response: Any?) {
        val psAuthData = request.psAuthData
        val callback = PsLoginCallback(request, builder)
        psAuthData.scope.launch {
            ConnectionInfoParseJob(
                response,
                callback
            )
        }
    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {
    }

    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {
    }

    override fun onSdkToken(token: String) {
    }

    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
    }

}
