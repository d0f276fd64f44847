/*
 * Acts on the app-mode step of login: a result of 1 lets login continue, and any other result
 * reports error code 7, but only if an error listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class LoginAppModeResultHandler(
    private val request: PSLoginRequest,
    private val loginInfo: OmdbRequest,
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {
        handleAppModeResult(result)
    }

    fun handleAppModeResult(result: Int) {
        when {
            result == 1 -> {
                // An expired config stops login with error code 7 even when the result is 1.
                if (this.request.psData.configModel.isExpired()) {
                    this.request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 7, it) }
                    return
                }
                // Universal mode, matched ignoring case, chains a code-mode DNS call on the
                // universal value plus the suffix; other modes finish with success code 1.
                if (this.request.psData.configModel.app_mode.equals("Universal", true)) {
                    request.callDNSCodeModeApi(
                        request.psData.configModel.app_mode_universal + loginInfo.codeModeSuffix(),
                        loginInfo
                    )
                } else {
                    request.successListenerCall(1, loginInfo)
                }
            }
            else -> this.request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 7, it) }
        }
    }
}
