/*
 * Ends a playlist switch from its numeric result. A result of 3 reports success code 5, and any
 * other result is dispatched unchanged as the error code. For example, 7 becomes error 7.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal class SwitchPlaylistResultHandler(
    private val switchPlaylistRequest: PSSwitchPlaylistRequest
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        val response = value.toInt()
        if (response == 3) {
            switchPlaylistRequest.hSuccessListener?.invoke(5)
        } else {
            switchPlaylistRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, response, it) }
        }
    }
}
