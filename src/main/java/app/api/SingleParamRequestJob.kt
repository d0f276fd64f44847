/*
 * Executes singleParamRequest for the query synchronously on apiInterface and emits the Response;
 * a transport failure throws from execute() rather than emitting.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class SingleParamRequestJob(
    private val api: AuthRepository,
    private val query: String
) {

    suspend fun run(
        collector: FlowCollector<Response<ResponseBody>>
    ) {

        val result = api.apiInterface
            .singleParamRequest(query)
            .execute()

        collector.emit(result)
    }
}
