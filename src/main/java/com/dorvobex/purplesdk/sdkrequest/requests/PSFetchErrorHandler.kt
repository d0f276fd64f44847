/*
 * Forwards any fetch failure, tagged with code 1, to the request's error listener through
 * ErrorDispatcher; with no listener set it is dropped.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal class PSFetchErrorHandler(
    private val fetchRequest: PSFetchDataRequest
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        val hErrorListener = fetchRequest.hErrorListener
        if (hErrorListener != null) {
            ErrorDispatcher.dispatch(error, 1, hErrorListener)
        }
    }
}
