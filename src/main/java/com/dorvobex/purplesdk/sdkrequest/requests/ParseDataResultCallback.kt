/*
 * Reports a parse result: a count above zero sends success code 1, and a count of zero or less
 * dispatches error code 8.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

class ParseDataResultCallback(private val request: PSParseDataRequest) : Function1<Int, Unit> {

    override fun invoke(count: Int) {
        if (count > 0)
            request.hSuccessListener?.invoke(1)
        else
            request.hErrorListener?.let { listener -> ErrorDispatcher.dispatch(null,8, listener) }
    }
}
