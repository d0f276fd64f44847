/*
 * Calls psApiInterface.paramRequest with the query and parameters, waits on execute() in the
 * current thread and emits the Response unchanged, error statuses included.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class ParamRequestJob(
    private val api: ApiRepository,
    private val query: String,
    private val params: Map<String, String>
) {

    suspend fun run(
        collector: FlowCollector<Response<ResponseBody>>
    ) {

        val result = api.psApiInterface
            .paramRequest(query, params)
            .execute()

        collector.emit(result)
    }
}
