/*
 * Executes the handler's call request for the query synchronously and emits the raw Retrofit
 * response downstream.
 */
package app.api

import okhttp3.ResponseBody
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

suspend fun ApiCallFlow2(
    collector: FlowCollector<Response<ResponseBody>>,
    api: SdkResponseHandler,
    querySync:String
) {
    collector.emit(api.api.call(querySync).execute())
}
