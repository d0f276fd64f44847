/*
 * Suspends while launchOnMain takes a RequestMainThreadCoroutine built for the given request.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

suspend fun launchOnMainCoroutine(request: PMediaMCloudPlaylistRequest) {
    launchOnMain(RequestMainThreadCoroutine(request, null))
}
