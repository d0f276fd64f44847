package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkpref.PSPrefs
import config.OmdbRequest
import kotlinx.coroutines.CoroutineScope

/**
 * On the main thread after a login's connection was stored: it becomes the current connection in
 * PSPrefs and the login reports success 1.
 */
internal class PSLoginMainLaunch(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PSPrefs.setConnectionModel(request.psData.connectionInfoModel)
        request.successListenerCall(1, playlist)
    }
}
