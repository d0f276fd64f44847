/*
 * Decodes a successful body with Gson as a JSON array of HistoryAPIResponseModel and hands the
 * list to onSdkResponse. An error body goes through ApiEndpoints.parseErrorResponse to onSdkError,
 * and a response with neither is reported via SdkErrorReporter.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.HistoryAPIResponseModel
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/** FlowCollector<Response<ResponseBody>> that decodes into HistoryAPIResponseModel[] (ResponseCallback) */
internal class HistoryResponseCollector2(
    private val handler: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        val payload = value.body()
        val handled = when {
            payload != null -> { payload.use {
                val raw = it.string()
                // There is no try here, so malformed JSON throws out of emit to the flow's
                // collector instead of reaching the callback.
                val items = Gson().fromJson(raw, Array<HistoryAPIResponseModel>::class.java)
                handler.onSdkResponse(items.toList()); true
            } }
            value.errorBody() != null -> { value.errorBody()!!.use {
                (handler::onSdkError)(ApiEndpoints.parseErrorResponse(it)); true
            } }
            else -> false
        }
        if (!handled) SdkErrorReporter.reportError("Null response from API", handler)
    }
}
