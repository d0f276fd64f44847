/*
 * When invoked with a scope, builds mapPathRequestFlow for path and params and runs it on
 * Dispatchers.IO. Upstream failures are routed through catchBlock with an SdkErrorContinuationE
 * that wraps callback. Each emitted value goes to HistoryResponseCollector.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CollectHashMapFlow(
    private val repository: ApiRepository,
    private val path: String,
    private val params: HashMap<String, Any?>,
    private val callback: ResponseCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        mapPathRequestFlow(repository, path, params)
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(SdkErrorContinuationE(callback, null)))
            .collect(HistoryResponseCollector(scope, callback))
    }
}
