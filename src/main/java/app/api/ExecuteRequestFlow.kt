/*
 * Requests apiUrl through psApiInterface.requestUrl, blocks on execute() in the current context,
 * and emits the resulting Response to the given collector.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

suspend fun ExecuteRequestFlow(
    repository: ApiRepository,
    apiUrl: String,
    collector: FlowCollector<Response<ResponseBody>>
) {
    val response: Response<ResponseBody> = repository.psApiInterface.requestUrl(apiUrl).execute()
    collector.emit(response)
}
