/*
 * Runs the request for the endpoint on the IO dispatcher, then hands its reply to
 * SimpleResponseCollector in the caller's coroutine.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun FlowJob(
    repository: AuthRepository,
    endpoint: String,
    callback: ResponseCallback
) {
    flow {
        // ExecuteCallCoroutine emits into this builder's collector, so the reply passes flowOn and
        // catch first; catch sees only upstream errors, not errors thrown by the collector.
        ExecuteCallCoroutine(this, repository, endpoint)
    }.flowOn(Dispatchers.IO)
        .catch { error ->
            SdkErrorReporter.reportError(error, callback)
        }
        .collect(SimpleResponseCollector(callback))
}

/** [ExecuteCallCoroutine] run into [collector]: GETs [url]. */
internal suspend fun ExecuteCallCoroutine(
    collector: kotlinx.coroutines.flow.FlowCollector<retrofit2.Response<okhttp3.ResponseBody>>,
    repository: AuthRepository,
    url: String
) = ExecuteCallCoroutine(repository, url)().collect(collector)
