package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/** Fetches data for the given query and emits the response. */
internal class ExecuteQueryCoroutine(
    private val service: ApiRepository,
    private val query: String
) {

    suspend fun run(result: FlowCollector<Response<ResponseBody?>>) {
        // execute() is synchronous; HTTP error statuses are emitted as responses, while I/O
        // failures throw.
        result.emit(service.psApiInterface.fetchByQuery(query).execute())
    }
}
