/*
 * Flow body that sends params to path through fetchWithParams, blocks until the reply and emits
 * that single response. Status checks and body reading are left to the collector.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class MapRequestFlow(
    private val repository: ApiRepository,
    private val path: String,
    private val params: Map<String, Any?>
) :
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) {
        val response = repository.psApiInterface.fetchWithParams(path, params).execute()
        collector.emit(response)
    }
}
