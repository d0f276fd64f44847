package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import kotlinx.coroutines.CoroutineScope
import com.dorvobex.purplesdk.sdkcore.launchOnMain

/**
 * This only schedules RequestMainThreadCoroutine on the main thread.
 */
@Suppress("UNCHECKED_CAST")
suspend fun launchOnMainCoroutine(request: PMediaMCloudPlaylistRequest) {
    launchOnMain(PlaylistEmptySuccessNotifier(request, null) as suspend CoroutineScope.() -> Unit)
}
