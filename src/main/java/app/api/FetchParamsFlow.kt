package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A flow that can emit an [Response] representing an API call result,
 * given a collection of parameters.
 */
internal class FetchParamsFlow(
    private val api: ApiRepository,
    private val endpoint: String,
    private val params: Map<String, String>
) {
    suspend fun collect(collector: FlowCollector<Response<ResponseBody>>) {
        // Blocking call; an HTTP error status is emitted as a Response, while I/O failures throw
        // to the collector's caller.
        val result = api.psApiInterface.fetchWithParams(endpoint, params).execute()
        collector.emit(result)
    }
}
