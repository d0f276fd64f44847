/*
 * When invoked with a scope, runs mapBodyFlow for path and params on Dispatchers.IO and passes
 * each value to ResponseCollector. Upstream exceptions go straight to callback.onSdkError, while
 * exceptions thrown by the collector itself are not caught here.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CollectMapFlow(
    private val repository: ApiRepository,
    private val path: String,
    private val params: Map<String, Any?>,
    private val callback: ResponseCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        mapBodyFlow(repository, path, params)
            .flowOn(Dispatchers.IO)
            .catch { callback.onSdkError(it) }
            .collect(ResponseCollector(scope, callback))
    }
}
