/*
 * Signals a finished playlist switch by sending code 5 to the success listener.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

class SwitchPlaylistSuccessCallback(private val request: PSSwitchPlaylistRequest) : Function0<Unit> {

    override fun invoke() {
        request.hSuccessListener?.invoke(5)
    }
}
