package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchFlowCoroutine(
    private val service: ApiRepository,
    private val query: String,
    private val listener: ResponseCallback
) {

    suspend fun run(result: CoroutineScope) {
        // The query runs on the IO dispatcher; ErrorForwarderI reports upstream failures, and ResponseCollector3
        // collects with the caller's scope.
        flow { ExecuteQueryCoroutine(service, query).run(this) }
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(ErrorForwarderI(listener, null)))
            .collect(ResponseCollector3(result, listener))
    }
}
