/*
 * Executes getWithHeaders synchronously with the query and the caller's header map and emits the
 * raw response; execution exceptions propagate to the flow.
 */
package app.api

import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun ApiGetWithHeadersFlow(
    collector: FlowCollector<Response<ResponseBody>>,
    api: ApiRepository,
    querySync:String,
    headers : HashMap<String,String>
) {
    collector.emit(api.psApiInterface.getWithHeaders(querySync,headers).execute())
}
