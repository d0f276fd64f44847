package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import kotlinx.coroutines.CoroutineScope

/**
 * On the main thread once a login's playlist is in place: the login reports success 1.
 */
internal class PlaylistFetchLaunchTask(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        request.successListenerCall(1, playlist)
    }
}
