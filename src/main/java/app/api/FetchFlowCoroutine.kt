/*
 * Wires a query request into a flow. FetchFlowSource runs ExecuteQueryCoroutine on Dispatchers.IO.
 * FlowMapper passes any upstream exception to the listener's onSdkError. FlowSink, which delegates
 * to ResponseCollector3, hands the response's text or error body to that same listener.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class FetchFlowCoroutine(
    private val service: ApiRepository,
    private val query: String,
    private val listener: ResponseCallback
) {

    suspend fun run(result: CoroutineScope) {
        // The source makes a single execute call, so each run emits at most one response before
        // the flow completes.
        flow(FetchFlowSource(service, query))
            .flowOn(Dispatchers.IO)
            .catch(FlowMapper(listener))
            .collect(FlowSink(result, listener))
    }
}

/** GETs [query] and emits the reply. */
internal class FetchFlowSource(private val service: ApiRepository, private val query: String) :
    suspend (FlowCollector<Response<ResponseBody?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody?>>) = ExecuteQueryCoroutine(service, query).run(collector)
}

/** Reports a failed request to [listener]. */
internal class FlowMapper(private val listener: ResponseCallback) : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * The collector is ignored and nothing is emitted, so after an error the flow just completes
     * with the listener notified.
     */
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) = listener.onSdkError(error)
}

/** Hands the reply's text, or its error, to [listener]. */
internal class FlowSink(scope: CoroutineScope, listener: ResponseCallback) :
    FlowCollector<Response<ResponseBody?>> by ResponseCollector3(scope, listener)
