/*
 * Executes the repository's get request for the query synchronously and emits the raw response
 * downstream.
 */
package app.api

import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun ApiGetFlow(
    collector: FlowCollector<Response<ResponseBody>>,
    api: AuthRepository,
    query: String
) {
    collector.emit(api.apiInterface.get(query).execute())
}
