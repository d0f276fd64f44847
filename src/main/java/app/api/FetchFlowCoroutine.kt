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
        // The query runs on the IO dispatcher; FlowMapper reports upstream failures, and FlowSink
        // collects with the caller's scope.
        flow(FetchFlowSource(service, query))
            .flowOn(Dispatchers.IO)
            .catch(FlowMapper(listener))
            .collect(FlowSink(result, listener))
    }
}
