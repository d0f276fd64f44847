/*
 * ConfigRequestBuilder is an inner class, so its listener setters write straight into the
 * enclosing PSConfigRequest. Its other setters fill one OmdbRequest with the app code, the debug
 * flag, the application id and the firebase app name. execute calls init, which records the config
 * URL, appends the encoded app code and fetches the URL. The reply string goes to ConfigLoader on
 * the StreamRepository scope, and the result ConfigLoader reports chooses between the success path
 * and code 8.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import app.api.NetworkRepository
import app.sync.ConfigLoader
import app.sync.StreamRepository
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.dorvobex.purplesdk.sdkrequest.builders.PSConfigRequestBuilder
import config.CodeModeConfigurations
import config.OmdbRequest
import java.io.InputStream
import java.net.URLEncoder
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fetches the app's config for an app code from the config server, keeps it as the SDK's config
 * and in PSPrefs, and hands it to the caller. A failed fetch is code 1, a reply that is no config
 * code 8.
 */
class PSConfigRequest : KoinComponent {
    internal var hSuccessListener: ((ConfigModel) -> Unit)? = null
    internal var hErrorListener: ((PSError) -> Unit)? = null

    internal val psApiRepository: NetworkRepository by inject()
    /**
     * ResolveConfigProvider builds this lazily with this request; the first line of init triggers
     * it.
     */
    internal val psData: CodeModeConfigurations by lazy(ResolveConfigProvider(this))
    private val psAuthData: StreamRepository by inject()

    private fun init(url: String, request: OmdbRequest) {
        // This is stored before the fetch, so it is set even when the fetch fails.
        psData.configUrl = url
        // URL encoding keeps characters such as & or spaces in the code from breaking the query.
        val query = "app_code=" + URLEncoder.encode(request.loginCode.orEmpty(), "UTF-8")
        // The query joins with & when the URL already has a ?, otherwise with ?. For example,
        // host/config?v=2 becomes host/config?v=2&app_code=ABC.
        psApiRepository.fetchUrl(object : SdkCallback {
            override fun onSdkResponse(response: Any?) {
                psAuthData.scope.launch {
                    // A reply that is not a String is passed as null; the boolean from
                    // ConfigLoader picks the branch.
                    ConfigLoader(response as? String, request, psAuthData) { loaded ->
                        if (loaded) {
                            // The config is saved to PSPrefs before the listener sees it.
                            PSPrefs.setConfig(psData.configModel)
                            hSuccessListener?.invoke(psData.configModel)
                        } else {
                            // No Throwable is passed, so the error carries only code 8.
                            hErrorListener?.let { ErrorDispatcher.dispatch(null, 8, it) }
                        }
                    }.load()
                }
            }

            override fun onSdkError(t: Throwable) {
                // A failed fetch skips ConfigLoader and reports code 1 with its cause.
                hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
            }

            // The other SdkCallback events do nothing for this fetch.
            override fun onSdkResponseInInputStream(inputStream: InputStream) {}
            override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {}
            override fun onSdkToken(token: String) {}
            override fun onSdkVpnResponse(vpn: VpnModel) {}
            override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}
        }, url + (if ('?' in url) "&" else "?") + query)
    }

    inner class ConfigRequestBuilder(private val url: String) : PSConfigRequestBuilder {
        private val request = OmdbRequest()

        /**
         * Unlike AuthBuilder, which copies its listeners on execute, this sets them on the outer
         * request at once.
         */
        override fun onResponse(response: (ConfigModel) -> Unit): ConfigRequestBuilder = apply { hSuccessListener = response }
        override fun onError(errorResponse: (PSError) -> Unit): ConfigRequestBuilder = apply { hErrorListener = errorResponse }
        override fun setAppCode(appCode: String): ConfigRequestBuilder = apply { request.loginCode = appCode }
        /**
         * The Boolean is stored as its string form, "true" or "false".
         */
        override fun setIsDebug(isDebug: Boolean): ConfigRequestBuilder = apply { request.extraSetting = isDebug.toString() }
        override fun setApplicationId(applicationId: String): ConfigRequestBuilder = apply { request.primarySetting = applicationId }
        override fun setFirebaseAppName(firebaseAppName: String): ConfigRequestBuilder = apply { request.secondarySetting = firebaseAppName }

        /**
         * One builder holds one OmdbRequest, so each execute reuses the same request and
         * listeners.
         */
        fun execute() = init(url, request)
    }
}
