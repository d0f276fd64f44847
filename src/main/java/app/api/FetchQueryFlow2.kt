/*
 * Flow body that runs fetchByQuery for query synchronously and emits one raw response, whatever
 * its status. An I/O failure from execute goes to the flow's catch.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class FetchQueryFlow2(
    private val repository: ApiRepository,
    private val query: String
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Response<ResponseBody>>) {
        val response = repository.psApiInterface.fetchByQuery(query)
            .execute()
        collector.emit(response)
    }
}
