/*
 * Delivers a Retrofit response to a ResponseCallback. The body's text goes to onSdkResponse;
 * failing that, the parsed error body goes to onSdkError; if neither body exists, SdkErrorReporter
 * reports a null-response error.
 */
package app.api

import app.api2.ApiEndpoints
import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class CallbackResponseCollector(
    private val callback: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {

    override suspend fun emit(response: Response<ResponseBody>) {
        // result is null only when body() is null, and use closes the body after its text is read.
        val result: Unit? = response.body()?.use { body -> callback.onSdkResponse(body.string()) }
        // If both bodies are absent, that is reported as an error.
        if (result == null) {
            response.errorBody()?.use { errorBody -> callback.onSdkError(ApiEndpoints.parseErrorResponse(errorBody)) }
                ?: SdkErrorReporter.reportError("Null response from API", callback)
        }
    }
}
