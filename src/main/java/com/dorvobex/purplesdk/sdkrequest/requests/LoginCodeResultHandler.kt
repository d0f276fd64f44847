/*
 * Finishes a code-mode login: -1 means success and calls successListenerCall with code 2, and any
 * other result is sent on as the error code.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class LoginCodeResultHandler(
    private val request: PSLoginRequest,
    private val loginInfo: OmdbRequest,
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {
        when (result) {
            -1 -> this.request.successListenerCall(2, loginInfo)
            else -> this.request.hErrorListener?.let { ErrorDispatcher.dispatch(null, result, it) }
        }
    }
}
