/*
 * Synchronously executes postWithMap with the query and parameter map and emits the raw response;
 * execution exceptions reach the flow's caller.
 */
package app.api

import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun ApiPostWithMapFlow(
    collector: FlowCollector<Response<ResponseBody>>,
    api: SdkResponseHandler,
    querySync:String,
    params:Map<String, String>
) {
    collector.emit(api.api.postWithMap(querySync,params).execute())
}
