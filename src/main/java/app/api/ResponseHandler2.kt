/*
 * Turns each collected Retrofit response into one listener call: the body text, otherwise a parsed
 * error body, otherwise a fixed null-response error.
 */
package app.api

import app.api2.ApiEndpoints
import okhttp3.ResponseBody
import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

class ResponseHandler2(
    private val listener: ResponseCallback
) :FlowCollector<Response<*>>{
    override suspend fun emit(response: Response<*>) {
        // The cast assumes the payload type is ResponseBody.
        val body = response.body() as ResponseBody?
            // Without a body, the error body (if any) is reported instead
            body?.use {
                // use closes the body once string() has read it fully.
                listener.onSdkResponse(it.string())
            } ?: (response.errorBody() as ResponseBody?)?.use {
                listener.onSdkError(ApiEndpoints.parseErrorResponse(it))
            } ?: SdkErrorReporter.reportError("Null response from API", listener)
    }
}
