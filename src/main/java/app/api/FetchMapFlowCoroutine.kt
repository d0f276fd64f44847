/*
 * Runs MapRequestJob for query and params inside a flow on Dispatchers.IO. Upstream exceptions go
 * through SdkErrorContinuationJ to the listener, and emitted responses are collected by
 * ResponseCollector6 with the given scope.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchMapFlowCoroutine(
    private val service: ApiRepository,
    private val query: String,
    private val params: HashMap<String, String>,
    private val listener: ResponseCallback
) {

    suspend fun run(scope: CoroutineScope) {
        flow { MapRequestJob(service, query, params).run(this) }
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(SdkErrorContinuationJ(listener, null)))
            .collect(ResponseCollector6(scope, listener))
    }
}
