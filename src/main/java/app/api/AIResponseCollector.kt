/*
 * Turns one Retrofit response into a callback. A body is read as text, decoded with Gson into
 * AIResponseModel and passed to onSdkResponse. An error body goes through
 * ApiEndpoints.parseErrorResponse to onSdkError. A response with neither is reported through
 * SdkErrorReporter.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.ai.AIResponseModel
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * FlowCollector for AI API responses.
 * Handles response body/error and forwards parsed AIResponseModel to ResponseCallback.
 */
internal class AIResponseCollector(private val handler: ResponseCallback) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        val body = value.body()
        val handled = when {
            body != null -> {
                body.use {
                    val raw = it.string()
                    try {
                        val parsed = Gson().fromJson(raw, AIResponseModel::class.java)
                        handler.onSdkResponse(parsed)
                    } catch (e: Exception) { e.localizedMessage
                        // An exception from decoding or from onSdkResponse itself ends here and is
                        // replaced by a generic Throwable, so the original cause is not passed on.
                        handler.onSdkError(Throwable("Data parsing Exception"))
                    }
                    true
                }
            }
            value.errorBody() != null -> {
                value.errorBody()!!.use {
                    handler.onSdkError(ApiEndpoints.parseErrorResponse(it))
                    true
                }
            }
            else -> false
        }
        if (!handled) SdkErrorReporter.reportError("Null response from API",handler)
    }
}
