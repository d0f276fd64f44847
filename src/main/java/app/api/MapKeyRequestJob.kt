/*
 * Calls mapKeyRequest synchronously through execute() on the current thread and emits the
 * Response, success or error status alike; a transport failure throws instead of emitting.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class MapKeyRequestJob(
    private val api: AuthRepository,
    private val query: String,
    private val params: Map<String, String>
) {

    suspend fun run(
        collector: FlowCollector<Response<ResponseBody>>
    ) {

        val result = api.apiInterface
            .mapKeyRequest(query, params)
            .execute()

        collector.emit(result)
    }
}
