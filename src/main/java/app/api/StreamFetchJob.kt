/*
 * Runs FetchBodyFlow for the query on Dispatchers.IO, sends any upstream exception to
 * callback.onSdkError and passes each emitted Response to ResponseCollector5.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StreamFetchJob(
    private val repo: SdkResponseHandler,
    private val query: String,
    private val callback: ResponseCallback
) {

    suspend fun run() {

        flow {
            FetchBodyFlow(repo, query).run(this)
        }
            .flowOn(Dispatchers.IO)

            .catch {
                // An exception raised inside ResponseCollector5 is downstream of catch and escapes
                // run() instead.
                callback.onSdkError(it)
            }

            .collect(
                ResponseCollector5(callback)
            )
    }
}

/** [fetchBodyFlow] run into a collector: GETs [url]. */
internal class FetchBodyFlow(private val repo: SdkResponseHandler, private val url: String) {
    /**
     * Re-emits every Response of fetchBodyFlow into the given collector, which in run() is the
     * flow builder.
     */
    suspend fun run(collector: kotlinx.coroutines.flow.FlowCollector<retrofit2.Response<okhttp3.ResponseBody>>) =
        fetchBodyFlow(repo, url).collect(collector)
}
