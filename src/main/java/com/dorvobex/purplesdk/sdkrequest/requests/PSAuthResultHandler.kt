package com.dorvobex.purplesdk.sdkrequest.requests

internal class PSAuthResultHandler(
    private val authRequest: PSAuthRequest
) : (Int) -> Unit {

    override fun invoke(result: Int) {
        // 3 means success; any other value is passed on as an error code
        if (result == 3) {
            // Success is reported to the listener as 0, not as the raw 3.
            authRequest.hSuccessListener?.invoke(0)
        } else {
            // With no error listener, a failure code is dropped silently.
            authRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, result, it) }
        }
    }
}
