/*
 * Sends a request for url with two request bodies through the repository, fetching on the IO
 * dispatcher and reporting each result or an upstream error to the SDK callback. ContentDetailFlow
 * holds the same arguments so the call can be handed around as a suspend block taking a
 * CoroutineScope.
 */
package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun contentDetailFlow(
    scope: CoroutineScope,
    repository: NetworkRepository,
    url: String,
    firstBody: okhttp3.RequestBody,
    secondBody: okhttp3.RequestBody,
    sdkCallback: SdkCallback
) {
    repository.sendRequest(url, firstBody, secondBody)
        .flowOn(Dispatchers.IO)
        .catch { error -> sdkCallback.onSdkError(error) }
        .collect { data -> sdkCallback.onSdkResponse(data) }
}

/** [contentDetailFlow] as a launch block. */
internal class ContentDetailFlow(
    private val repository: NetworkRepository,
    private val url: String,
    private val firstBody: okhttp3.RequestBody,
    private val secondBody: okhttp3.RequestBody,
    private val sdkCallback: SdkCallback
) : suspend (CoroutineScope) -> Unit {
    /**
     * Forwards the scope given at invocation and suspends until the flow finishes collecting.
     */
    override suspend fun invoke(scope: CoroutineScope) = contentDetailFlow(scope, repository, url, firstBody, secondBody, sdkCallback)
}
