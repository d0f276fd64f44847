package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

/**
 * Ends a login whose reply was parsed into a result: any result is success 1, none is error 8.
 */
internal class PsLoginCallback(
    private val request: PSLoginRequest,
    private val builder: OmdbRequest
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result != null) {
            request.successListenerCall(1, builder)
        } else {
            request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 8, it) }
        }
    }
}
