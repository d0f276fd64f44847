/*
 * Posts a device code and MAC address as two request bodies to the device/check path of the
 * config's app_mode_universal URL. The reply goes to the success listener untouched.
 * CheckDeviceCodeBuilder collects the listeners; each execute builds a new request object, copies
 * them in and starts the call. Only onSdkResponse and onSdkError of the callback do anything.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import app.api.NetworkRepository
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkrequest.builders.PSCodeRequestBuilder
import config.CodeModeConfigurations
import java.io.InputStream
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Checks a device code together with the device's MAC address at the code-mode server and hands
 * its reply on as it is. Every failure is code 1.
 */
class PSDeviceCodeRequest : KoinComponent {
    private var hSuccessListener: ((Any) -> Unit)? = null
    private var hErrorListener: ((PSError) -> Unit)? = null

    private val psData: CodeModeConfigurations by lazy(DeviceCodeDependencyResolver(this))
    private val psApiRepository: NetworkRepository by inject()

    private fun init(deviceCode: String, macAddress: String) {
        psApiRepository.checkDeviceCode(
            "${psData.configModel.app_mode_universal}device/check",
            deviceCode.toRequestBody(),
            macAddress.toRequestBody(),
            object : SdkCallback {
                override fun onSdkResponse(response: Any?) {
                    // A null reply calls neither listener, so the caller hears nothing.
                    response?.let { hSuccessListener?.invoke(it) }
                }

                override fun onSdkError(t: Throwable) {
                    // Without an error listener the failure is dropped.
                    hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
                }

                override fun onSdkResponseInInputStream(inputStream: InputStream) {}
                override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {}
                override fun onSdkToken(token: String) {}
                override fun onSdkVpnResponse(vpn: VpnModel) {}
                override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}
            }
        )
    }

    class CheckDeviceCodeBuilder(private val deviceCode: String, private val macAddress: String) : PSCodeRequestBuilder {
        private var hSuccessListener: ((Any) -> Unit)? = null
        private var hErrorListener: ((PSError) -> Unit)? = null

        override fun onResponse(response: (Any) -> Unit): CheckDeviceCodeBuilder = apply { hSuccessListener = response }
        override fun onError(errorResponse: (PSError) -> Unit): CheckDeviceCodeBuilder = apply { hErrorListener = errorResponse }

        /**
         * Listeners are copied when execute runs, so setting one afterwards does not reach a call
         * already started. Executing twice sends two requests.
         */
        fun execute() {
            PSDeviceCodeRequest().apply {
                hSuccessListener = this@CheckDeviceCodeBuilder.hSuccessListener
                hErrorListener = this@CheckDeviceCodeBuilder.hErrorListener
            }.init(deviceCode, macAddress)
        }
    }
}
