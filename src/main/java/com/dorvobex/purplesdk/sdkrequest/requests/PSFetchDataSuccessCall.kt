/*
 * Notifies the request's hSuccessListener with the code 3; a null listener skips the call.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal class PSFetchDataSuccessCall(
    private val request: PSFetchDataRequest
) : () -> Unit {

    override fun invoke() {
        request.hSuccessListener?.invoke(3)
    }

}
