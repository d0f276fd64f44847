/*
 * Parses a successful body into a HistoryAPIResponseModel for onSdkResponse, turns an error body
 * into an error with ApiEndpoints.parseErrorResponse, and reports a reply with neither body
 * through SdkErrorReporter.
 */
package app.api

import callback.ResponseCallback
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.HistoryAPIResponseModel
import app.api2.ApiEndpoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class HistoryResponseCollector(
    scope: CoroutineScope,
    private val callback: ResponseCallback,
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(response: Response<ResponseBody>) {
        // Stays false only when both body() and errorBody() are null, since each branch sets it
        // after calling back.
        var streamHandled = false
        response.body()?.use { body ->
            val json = body.string()
            // Gson failures are not caught here; they propagate out of emit.
            val apiResponse: HistoryAPIResponseModel = Gson().fromJson(json, HistoryAPIResponseModel::class.java)
            callback.onSdkResponse(apiResponse)
            streamHandled = true
        } ?: run {
            response.errorBody()?.use { error ->
                callback.onSdkError(ApiEndpoints.parseErrorResponse(error))
                streamHandled = true

            }

        }
        if (!streamHandled) {
            SdkErrorReporter.reportError("Null response from API", callback)
        }
    }

}
