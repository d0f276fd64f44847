/*
 * Hands a throwable to the playlist request's error notifier, running it through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal class ErrorOnMainCoroutine(
    private val request: PMediaMCloudPlaylistRequest,
    private val error: Throwable,
) {
    suspend operator fun invoke() {
        launchOnMain {
            PlaylistThrowableErrorNotifier(request, error).invoke()
        }
    }
}
