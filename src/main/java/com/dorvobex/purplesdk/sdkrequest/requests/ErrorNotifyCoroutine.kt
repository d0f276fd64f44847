package com.dorvobex.purplesdk.sdkrequest.requests

/**
 * Reports a failed device activation with error code 8: the code gave no playlist.
 */
internal class ErrorNotifyCoroutine(
    private val request: PSLoginRequest,
    private val error: Throwable?
) {
    fun run() {
        request.hErrorListener?.let { ErrorDispatcher.dispatch(error, 8, it) }
    }
}
