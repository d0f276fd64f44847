/*
 * Passes a PSError to the listener by launching ErrorCallbackLambda in the request's dbScope, so
 * the listener runs in a coroutine and not inline.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkmodels.PSError
import kotlinx.coroutines.launch

internal class ErrorCallbackHandler(
    private val request: PMediaMCloudPlaylistRequest,
    private val listener: (PSError) -> Unit
) : (PSError) -> Unit {
    override fun invoke(psError: PSError) {
        request.dbScope.launch(block = ErrorCallbackLambda(listener, psError))
    }
}
