/*
 * Reports a finished fetch by sending code 3 to the success listener.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

class FetchDataSuccessCallback(private val request: PSFetchDataRequest) : Function0<Unit> {

    override fun invoke() {
        request.hSuccessListener?.invoke(3)
    }
}
