/*
 * Completes login only when the result is exactly 1; every other value, including 2 or other
 * positives, dispatches error code 7.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class LoginSuccessResultHandler(
    private val request: PSLoginRequest,
    private val loginInfo: OmdbRequest
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {
        if (result == 1) {
            this.request.successListenerCall(1, loginInfo)
        } else {
            this.request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 7, it) }
        }
    }
}
