/*
 * Handles the answer to a MAC key login. Inside a coroutine on psAuthData.scope, SaveParsedStreams
 * parses and stores a String response as MAC_KEY streams with an empty playlist name, and the
 * count of saved items goes to a LoginResultHandler. Failures, and responses that are not a
 * String, go to the error listener.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import callback.SdkCallback
import app.api.DnsInfoModel
import app.sync.SaveParsedStreams
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import java.io.InputStream
import kotlinx.coroutines.launch

internal class MacKeyLoginCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest
) : SdkCallback {

    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {
    }

    override fun onSdkResponse(response: Any?) {
        // A null or non-String response fails this safe cast and is reported below with code 2 and
        // no throwable.
        val onSdkResponse = response as? String
        if (onSdkResponse != null) {
            val psAuthData = request.psAuthData
            val callback = LoginResultHandler(builder, request)
            psAuthData.scope.launch {
                SaveParsedStreams(
                    json = onSdkResponse,
                    loginType = PSLoginType.MAC_KEY,
                    playlistName = "",
                    repository = psAuthData,
                    onResult = { callback(it?.size ?: 0) }
                )()
            }
        } else {
            request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 2, it) }
        }

    }

    override fun onSdkResponseInInputStream(inputStream: InputStream) {
    }

    override fun onSdkError(t: Throwable) {
        request.hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
    }

    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {
    }

    override fun onSdkVpnResponse(vpn: VpnModel) {
    }

    override fun onSdkToken(token: String) {
    }

}
