package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

/**
 * Hands the error over to the main thread.
 */
suspend fun reportErrorCoroutine(request: PMediaMCloudPlaylistRequest, e: Throwable?) {
    // The error may be null and is passed on unchanged.
    launchOnMain(CloudPlaylistThrowableErrorNotifier(request, e, null))
}
