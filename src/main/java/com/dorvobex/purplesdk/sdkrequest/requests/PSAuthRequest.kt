/*
 * Runs one QR-code authorisation check. AuthBuilder collects the two listeners. execute builds a
 * new PSAuthRequest, copies the listeners in and calls init. init reads the config and hands the
 * code-mode URL and the QR code to QrCodeAuthCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.NetworkRepository
import app.sync.StreamRepository
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkrequest.builders.PSAuthRequestBuilder
import config.OmdbRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Asks the code-mode server whether the QR code on screen was authorised; success is reported as 0.
 */
class PSAuthRequest : KoinComponent {
    internal var hSuccessListener: ((Int) -> Unit)? = null
    internal var hErrorListener: ((PSError) -> Unit)? = null

    /**
     * AuthDataProvider builds this lazily with this request, on first access in init.
     */
    internal val psAuthData: StreamRepository by lazy(AuthDataProvider(this))
    internal val psApiRepository: NetworkRepository by inject()

    private fun init(request: OmdbRequest) {
        val config = psAuthData.psData.configModel
        // The URL is app_mode_universal followed by "qr"; a null qrCode is sent as an empty
        // string.
        QrCodeAuthCallback(this, request)("${config.app_mode_universal}qr", config.qrCode.orEmpty())
    }

    class AuthBuilder : PSAuthRequestBuilder {
        private var hSuccessListener: ((Int) -> Unit)? = null
        private var hErrorListener: ((PSError) -> Unit)? = null

        override fun onResponse(response: (Int) -> Unit): AuthBuilder = apply { hSuccessListener = response }
        override fun onError(errorResponse: (PSError) -> Unit): AuthBuilder = apply { hErrorListener = errorResponse }

        /**
         * The listeners are copied once here, so setter calls made after execute do not reach the
         * running request.
         */
        fun execute() {
            PSAuthRequest().apply {
                hSuccessListener = this@AuthBuilder.hSuccessListener
                hErrorListener = this@AuthBuilder.hErrorListener
            }.init(OmdbRequest())
        }
    }
}
