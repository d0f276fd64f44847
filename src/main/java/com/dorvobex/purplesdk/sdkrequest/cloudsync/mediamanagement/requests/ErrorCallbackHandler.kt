package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import kotlinx.coroutines.CoroutineScope
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.PSError
import kotlinx.coroutines.launch

internal class ErrorCallbackHandler(
    private val request: PMediaMCloudPlaylistRequest,
    private val listener: (PSCloudError) -> Unit
) : (PSError) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(psError: PSError) {
        // The listener runs in a coroutine launched in dbScope, not directly in this call.
        request.dbScope.launch(block = LoginFailureNotifier(listener, psError, null) as suspend CoroutineScope.() -> Unit)
    }
}
