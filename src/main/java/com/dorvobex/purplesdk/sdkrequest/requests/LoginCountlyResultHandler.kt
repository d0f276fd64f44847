/*
 * Records an analytics event named after the login type when analytics is enabled, then reports
 * success code 1 for any positive result, or error code 8 for zero and negatives.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class LoginCountlyResultHandler(
    private val loginInfo: OmdbRequest,
    private val request: PSLoginRequest
) : Function1<Int, Unit> {

    override fun invoke(result: Int) {

        if (loginInfo.countlyEnabled) {
            val countlyEvent = this.request.psCountlyEvent
            val key = loginInfo.loginType?.name
            countlyEvent.record(key)
        }

        if (result > 0) {
            this.request.hSuccessListener?.invoke(1)
        } else {
            this.request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 8, it) }
        }
    }
}
