package com.dorvobex.purplesdk.sdkrequest.requests

/**
 * Ends a MAC-key login that the server refused, after its stored playlists were removed: error 8.
 */
internal fun PSMacKeyLoginResultCoroutine(request: PSLoginRequest) {
    request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 8, it) }
}
