/*
 * Maps a parse result to a listener call: -1 gives error 15 and 0 gives error 8.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal class ParseDataResultHandler(private val request: PSParseDataRequest) :
    Function1<Int, Unit> {

    override fun invoke(result: Int) {
        when (result) {
            -1 -> this.request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 15, it) }
            0 -> this.request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 8, it) }
            // Any other value also reports success with 1, so a result of 5 reports 1.
            1 -> this.request.hSuccessListener?.invoke(result)
            else -> this.request.hSuccessListener?.invoke(1)
        }
    }
}
