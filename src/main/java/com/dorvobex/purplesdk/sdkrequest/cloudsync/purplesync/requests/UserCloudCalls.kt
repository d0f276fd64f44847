package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.AuthRepository
import app.api.FlowJob
import app.api.MapFlowJob
import app.api2.ApiEndpoints
import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import kotlinx.coroutines.launch

// The user-cloud calls of PUPlaylistRequest and the account lambdas, on the repository's scope.

/** The user's playlist list on the user cloud. */
internal val ApiEndpoints.purpleUserBaseUrlExpandedDomains: String
    get() = getPlaylistsUrl(PurpleSDK.getPurpleUserBaseUrl())

/** Posts [params] to [url]; the reply text goes to [callback]. */
internal fun AuthRepository.executor(url: String, params: Map<String, String>, callback: ResponseCallback) {
    scope.launch { MapFlowJob(this@executor, url, params, callback) }
}

/** Fetches [url]; the reply text goes to [callback]. */
internal fun AuthRepository.executor(url: String, callback: ResponseCallback) {
    scope.launch { FlowJob(this@executor, url, callback) }
}

/** Deletes cloud playlist [playlistId] of the user whose playlists are at [url]; [uId] is its row on this device. */
internal fun AuthRepository.delete(url: String, uId: Long, playlistId: String?, callback: ResponseCallback) {
    scope.launch { FlowJob(this@delete, ApiEndpoints.deletePlaylistUrl(PurpleSDK.getPurpleUserBaseUrl(), playlistId.orEmpty()), callback) }
}
