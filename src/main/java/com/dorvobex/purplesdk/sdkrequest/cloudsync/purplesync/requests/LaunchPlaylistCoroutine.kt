/*
 * Suspending function object that only hands LaunchPlaylistRefresh to launchOnMain; the scope it
 * receives is unused.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import kotlinx.coroutines.CoroutineScope

class LaunchPlaylistCoroutine(val playlistRequest: PUPlaylistRequest) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        launchOnMain(LaunchPlaylistRefresh(playlistRequest))
    }
}
