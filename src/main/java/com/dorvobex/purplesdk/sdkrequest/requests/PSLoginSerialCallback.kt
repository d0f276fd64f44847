/*
 * Takes an expiry date: the value -1L dispatches error code 3, and any other value fetches content
 * for key with a PlaylistSaveCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class PSLoginSerialCallback(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest,
    private val key: String,
    private val serial: String
) : (Long) -> Unit {

    override fun invoke(expiryDate: Long) {
        if(expiryDate == -1L){
            request.hErrorListener?.let {callback ->
                ErrorDispatcher.dispatch(null, 3, callback)
            }
        } else {
            // PlaylistSaveCallback receives serial before key, the reverse of the order in this
            // class's own constructor.
            request.psApiRepository.fetchContent(
                PlaylistSaveCallback(request, playlist, serial, key),
                key
            )
        }
    }
}
