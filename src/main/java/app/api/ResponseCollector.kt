/*
 * Passes each response to the callback as its body string, or else as its parsed error body, or
 * else as a null-response error report.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Forwards the response body, or else the error body, to the callback and closes it.
 */
internal class ResponseCollector(
    scope: CoroutineScope,
    val callback: ResponseCallback,
) : FlowCollector<Response<ResponseBody>> {

    override suspend fun emit(value: Response<ResponseBody>) {
        // use closes whichever body exists, even if the callback throws; the true result stops the
        // fallback chain.
        val handled = value.body()?.use { body ->
            callback.onSdkResponse(body.string()); true
        } ?: value.errorBody()?.use { errBody ->
            callback.onSdkError(ApiEndpoints.parseErrorResponse(errBody)); true
        } ?: false
        if (!handled) SdkErrorReporter.reportError("Null response from API", callback)
    }
}
