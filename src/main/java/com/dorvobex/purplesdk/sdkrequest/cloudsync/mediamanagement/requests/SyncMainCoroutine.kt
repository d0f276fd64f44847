/*
 * Runs SyncMainAction for a cloud playlist request through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal class SyncMainCoroutine(private val request: PMediaMCloudPlaylistRequest) {
    suspend operator fun invoke() {
        launchOnMain { SyncMainAction(request).invoke() }
    }
}
