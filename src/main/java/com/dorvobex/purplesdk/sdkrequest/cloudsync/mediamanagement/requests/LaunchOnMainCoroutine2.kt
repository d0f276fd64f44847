package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import kotlinx.coroutines.CoroutineScope
import com.dorvobex.purplesdk.sdkcore.launchOnMain

/**
 * Sends responses, which may be null, to PlaylistResponseNotifier on the main thread.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun launchOnMainCoroutine2(
    request: PMediaMCloudPlaylistRequest,
    responses: Any?,
) {
    launchOnMain(PlaylistResponseNotifier(request, responses, null) as suspend CoroutineScope.() -> Unit)
}
