/*
 * Turns an HTTP response into callbacks on a listener: a parsed model or a parse error from the
 * body, a parsed error from the error body, or a generic error when neither exists.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.ai.PurpleAIResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Parses the response body into a [PurpleAIResponseModel] for [listener],
 * or reports the error body when there is none.
 */
internal class ResponseParser(
    scope: CoroutineScope,
    private val listener: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {

    override suspend fun emit(value: Response<ResponseBody>) {
        // Stays false only when the response carries neither a body nor an error body, which
        // triggers the fallback report.
        var success = false

        value.body()?.let { body ->
            body.use {
                val json = it.string()
                // Either a failed parse or an exception thrown by the listener is reported as a
                // generic parse error.
                try {
                    Gson().fromJson(json, PurpleAIResponseModel::class.java).let {
                        listener.onSdkResponse(it)
                    }
                }
                catch (ex: Exception) {
                    ex.localizedMessage
                    listener.onSdkError(Throwable("Data parsing Exception"))
                }
                // This is reached even after a parse error, so the fallback report below does not
                // also fire.
                success = true
            }
        } ?: value.errorBody()?.let { errorBody ->
            errorBody.use {
                listener.onSdkError(ApiEndpoints.parseErrorResponse(it))
                success = true
            }
        }
        if (!success) SdkErrorReporter.reportError("Null response from API", listener)
    }
}
