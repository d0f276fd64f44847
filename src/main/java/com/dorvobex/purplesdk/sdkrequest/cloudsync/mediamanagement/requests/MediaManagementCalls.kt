package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.ApiRepository
import app.api.RepositoryFlowJob
import app.api.collectAndForwardFlow
import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Calls of this package's pieces: the media-cloud requests on the repository's scope, and the
// main-thread start of the Java notifier blocks.

/** Runs one of this package's Java notifier blocks on the main thread. */
@Suppress("UNCHECKED_CAST")
internal suspend fun launchOnMain(notifier: Function2<Any?, Any?, Any?>) =
    com.dorvobex.purplesdk.sdkcore.launchOnMain(notifier as suspend CoroutineScope.() -> Unit)

/** Fetches the profile at [url]; the reply text goes to [callback]. */
internal fun ApiRepository.getProfileData(url: String, callback: ResponseCallback) {
    scope.launch { collectAndForwardFlow(this@getProfileData, url, callback) }
}

/** Posts [params] to [url]; the reply text goes to [callback]. */
internal fun ApiRepository.renameProfile(url: String, params: Map<String, String>, callback: ResponseCallback) {
    scope.launch { RepositoryFlowJob(this, this@renameProfile, url, params, callback) }
}

/** Deletes the history entry at [url]; the reply text goes to [callback]. */
internal fun ApiRepository.deleteHistory(url: String, callback: ResponseCallback) {
    scope.launch { collectAndForwardFlow(this@deleteHistory, url, callback) }
}
