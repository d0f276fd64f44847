/*
 * Runs the invalid-JSON error notifier for a cloud playlist request through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal class MainLaunchCoroutine(private val request: PMediaMCloudPlaylistRequest) {
    suspend operator fun invoke() {
        launchOnMain { CloudPlaylistInvalidJsonErrorNotifier(request).invoke() }
    }
}
