/*
 * Finishes a login from its numeric result. When Countly is enabled, it records an event named
 * after the login type. Positive results report success code 1 and everything else reports error
 * 8. For example, 0.5 truncates to 0, which gives error 8.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class LoginResultHandler(
    private val loginData: OmdbRequest,
    private val loginRequest: PSLoginRequest
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        val response = value.toInt()
        if (loginData.countlyEnabled) loginRequest.psCountlyEvent.record(loginData.loginType?.name)
        if (response > 0) {
            loginRequest.hSuccessListener?.invoke(1)
        } else {
            loginRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, 8, it) }
        }
    }
}
