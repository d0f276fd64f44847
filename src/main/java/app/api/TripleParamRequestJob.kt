/*
 * Executes pagedRequest on api.recorder with page, page size and query, blocking the calling
 * thread, and emits the Response unchanged to the collector.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class TripleParamRequestJob(
    private val api: ApiClient,
    private val page: Int,
    private val pageSize: Int,
    private val query: String
) {
    suspend fun run(
        collector: FlowCollector<Response<ResponseBody>>
    ) {

        val result = api.recorder
            .pagedRequest(page, pageSize, query)
            .execute()

        collector.emit(result)
    }
}
