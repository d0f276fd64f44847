/*
 * Passes a PlaylistFetchLaunchTask, built from the request and playlist, to launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import com.dorvobex.purplesdk.sdkcore.launchOnMain

suspend fun loginLaunchTask(request:PSLoginRequest,playlist: OmdbRequest){
    launchOnMain(PlaylistFetchLaunchTask(request,playlist))
}
