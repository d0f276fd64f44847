package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implements a simple flow-based retrieval of an API response
 */
internal class FetchResponseFlow(
    private val api: ApiRepository,
    private val endpoint: String
) {
    suspend fun collect(collector: FlowCollector<Response<ResponseBody>>) {
        // execute() blocks the calling thread until the reply arrives; network failures throw
        // instead of being emitted.
        val result = api.psApiInterface.fetch(endpoint).execute()
        collector.emit(result)
    }
}
