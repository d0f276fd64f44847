/*
 * Calls psApiInterface.mapRequest with the query and parameter map, blocks on execute() in the
 * calling thread and emits the Response as is; an IOException propagates to the caller.
 */
package app.api

import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class MapRequestJob(
    private val api: ApiRepository,
    private val query: String,
    private val params: HashMap<String, String>
) {

    suspend fun run(
        collector: FlowCollector<Response<ResponseBody>>
    ) {

        val result = api.psApiInterface
            .mapRequest(query, params)
            .execute()

        collector.emit(result)
    }
}
