/*
 * Runs the GET on the IO dispatcher and hands its response to SimpleResponseCollector.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun AuthRepository.loginCollectFlow(
    url: String, params: Map<String, String>, callback: ResponseCallback
) = getRequestFlow(url, params).flowOn(Dispatchers.IO).catch {
    // Only upstream failures land here; exceptions thrown inside the collector are not caught.
    callback.onSdkError(it)
}.collect(SimpleResponseCollector(callback))
