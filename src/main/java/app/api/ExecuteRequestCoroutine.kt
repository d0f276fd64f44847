/*
 * Runs one synchronous Retrofit call for url and emits its single Response to the given collector.
 */
package app.api

import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class ExecuteRequestCoroutine(
    private val service: ApiRepository,
    private val url: String
) {

    suspend fun run(result: FlowCollector<Response<ResponseBody>>) {
        result.emit(service.psApiInterface.fetchByUrl(url).execute())
    }
}
