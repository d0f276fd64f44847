package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import kotlinx.coroutines.CoroutineScope
import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal class MainLaunchCoroutine(private val request: PMediaMCloudPlaylistRequest) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // Reports the invalid-JSON playlist error through launchOnMain.
        launchOnMain(CloudPlaylistInvalidJsonErrorNotifier(request, null) as suspend CoroutineScope.() -> Unit)
    }
}
