/*
 * Adapts a ResponseCallback into a String-to-Unit function that forwards each string unchanged.
 */
package app.api

import callback.ResponseCallback
class ResponseHandler(private val callback: ResponseCallback) : Function1<String, Unit> {
    override fun invoke(response: String) {
        callback.onSdkResponse(response)
    }
}
