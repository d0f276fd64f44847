/*
 * Sends a fetch error to the error dispatcher with code 1, but only when the request has an error
 * listener.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import kotlin.jvm.functions.Function1

class FetchDataErrorCallback(private val request: PSFetchDataRequest) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        request.hErrorListener?.let { listener -> ErrorDispatcher.dispatch(error,1,listener) }
    }
}
