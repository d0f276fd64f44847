/*
 * Status 1 leads to successListenerCall(1, playlist); any other status goes as-is to
 * ErrorDispatcher, provided hErrorListener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class PSLoginOneCallback(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest
) : (Int) -> Unit {

    override fun invoke(mah: Int) {
        if(mah == 1) {
            request.successListenerCall(1, playlist)
        } else {
            request.hErrorListener?.let { callback ->
                ErrorDispatcher.dispatch(null, mah, callback)
            }
        }
    }
}
