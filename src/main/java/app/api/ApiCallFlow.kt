/*
 * Builds one Retrofit call from the endpoint and parameters, runs it synchronously with execute(),
 * and emits the raw reply into the collector.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun ApiCallFlow(
        collector: FlowCollector<Response<ResponseBody>>,
        repository: ApiRepository,
        endpoint: String,
        params: Map<String, String>
    ) {
        val call = repository.psApiInterface.getResponse(endpoint, params)
        collector.emit(call.execute())
    }
