/*
 * Turns an auth result code into a listener call: code 3 sends 0 to the success listener, and any
 * other code is dispatched as an error.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

class AuthResultCallback(private val request: PSAuthRequest) : Function1<Int, Unit> {

    override fun invoke(code: Int) {
        if (code == 3)
            request.hSuccessListener?.invoke(0)
        else
            request.hErrorListener?.let { listener -> ErrorDispatcher.dispatch(null,code,listener) }
    }
}
