/*
 * Runs ApiGetWithHeadersFlow inside a flow on Dispatchers.IO and hands each reply to the adapter,
 * which forwards it to SdkResponseCollector. That collector passes the body text or the parsed
 * error to the callback, so the blocking call never runs on the collector's dispatcher.
 */
package app.api

import callback.ResponseCallback
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MovieSearchJob(
    private val api: ApiRepository,
    private val query: String,
    private val params: HashMap<String, String>,
    private val callback: ResponseCallback
) {

    suspend fun run(scope: CoroutineScope) {

        flow {
            // The builder's own collector is passed in, so whatever ApiGetWithHeadersFlow emits
            // goes straight downstream.
            ApiGetWithHeadersFlow(api, query, params).run(this)
        }
            .flowOn(Dispatchers.IO)

            .catch {
                // catch sees only upstream failures, such as network errors raised on the IO
                // dispatcher; an exception thrown inside the collector below is not routed to
                // onSdkError.
                callback.onSdkError(it)
            }

            .collect(
                SdkResponseCollectorAdapter(
                    scope,
                    callback
                )
            )
    }
}

/** [ApiGetWithHeadersFlow] run into a collector: GETs [querySync] with [headers]. */
internal class ApiGetWithHeadersFlow(
    private val api: ApiRepository,
    private val querySync: String,
    private val headers: HashMap<String, String>
) {
    suspend fun run(collector: FlowCollector<Response<ResponseBody>>) = ApiGetWithHeadersFlow(collector, api, querySync, headers)
}

/** Hands the reply's text, or its error, to [callback]. */
internal class SdkResponseCollectorAdapter(scope: CoroutineScope, callback: ResponseCallback) :
    FlowCollector<Any?> by SdkResponseCollector(callback)
