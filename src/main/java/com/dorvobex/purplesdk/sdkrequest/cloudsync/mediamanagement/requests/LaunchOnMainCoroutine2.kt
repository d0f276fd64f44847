/*
 * Passes playlist responses to PlaylistResponseNotifier through launchOnMain, for callers in a
 * suspend context.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal suspend fun launchOnMainCoroutine2(
    request: PMediaMCloudPlaylistRequest,
    responses: Any?,
) {
    launchOnMain(PlaylistResponseNotifier(request, responses))
}
