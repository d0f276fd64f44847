package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * A flow that can emit an [Response] representing an API call result,
 * given a string query and a map of parameters.
 */
internal class FetchQueryFlow(
    private val service: AuthRepository,
    private val path: String,
    private val params: Map<String, String>
) {
    suspend fun collect(collector: FlowCollector<Response<ResponseBody>>) {
        // execute() blocks the current thread; non-2xx replies are still emitted, only I/O
        // failures throw.
        val result = service.apiInterface.sendParams(path, params).execute()
        collector.emit(result)
    }
}
