/*
 * Stands between an SDK call and its caller's callback: a successful response is handed, with the
 * stream type and request, to streamCategoryLoader, and errors go straight to the delegate. The
 * DNS, VPN, input stream, token and category callbacks are ignored.
 */
package app.api

import config.OmdbRequest
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.launch
import java.io.InputStream

class StreamCallbackForwarder(
    private val repository: NetworkRepository,
    private val streamType: PSStreamType,
    private val delegate: SdkCallback,
    private val request: OmdbRequest
) : SdkCallback {

    override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {}
    override fun onSdkVpnResponse(vpn: VpnModel) {}
    override fun onSdkResponseInInputStream(inputStream: InputStream) {}
    override fun onSdkToken(token: String) {}

    override fun onSdkResponse(response: Any?) {
        // The load runs in a new coroutine on the repository's scope, so onSdkResponse returns at
        // once; that coroutine is passed in as the loader's scope.
        repository.scope.launch {
            streamCategoryLoader(response, this, streamType, repository, delegate, request)
        }
    }

    override fun onSdkError(t: Throwable) {
        delegate.onSdkError(t)
    }

    override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}
}
