/*
 * Status 1 calls successListenerCall(4, playlist); any other status, such as 0, goes unchanged to
 * ErrorDispatcher, but only when hErrorListener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class PSLoginFourCallback(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest
) : (Int) -> Unit {

    override fun invoke(mah: Int) {
        if (mah == 1) {
            request.successListenerCall(4, playlist)
        } else {
            request.hErrorListener?.let { callback ->
                ErrorDispatcher.dispatch(null, mah, callback)
            }
        }
    }
}
