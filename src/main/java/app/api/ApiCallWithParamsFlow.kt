/*
 * Synchronously executes callWithParams with the query and parameter map and emits the raw
 * response; execution exceptions propagate to the flow.
 */
package app.api

import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun ApiCallWithParamsFlow(
    collector: FlowCollector<Response<ResponseBody>>,
    api: AuthRepository,
    query: String,
    params:Map<String, String>
) {
    collector.emit(api.apiInterface.callWithParams(query,params).execute())
}
