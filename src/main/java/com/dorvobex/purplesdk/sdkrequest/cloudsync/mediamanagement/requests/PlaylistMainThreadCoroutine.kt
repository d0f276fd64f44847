/*
 * Suspend step that hands a CloudPlaylistNoSyncSuccessNotifier for the given request to
 * launchOnMain; the CoroutineScope argument it receives is not used.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import kotlinx.coroutines.CoroutineScope

/** Switches to main and runs [CloudPlaylistNoSyncSuccessNotifier].
 *
 */
class PlaylistMainThreadCoroutine(
    private val request: PMediaMCloudPlaylistRequest,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        launchOnMain(CloudPlaylistNoSyncSuccessNotifier(request))
    }
}
