/*
 * Passes one Retrofit response to a ResponseCallback. The body's full text goes to onSdkResponse,
 * or the error body is turned into an error by ApiEndpoints.parseErrorResponse, and use closes
 * whichever body was read.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/** FlowCollector<Response<ResponseBody>> with ResponseCallback that reports a response with neither body nor error body */
internal class BodyResponseCollector(
    private val handler: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        val payload = value.body()
        val handled = when {
            payload != null -> { payload.use { handler.onSdkResponse(it.string()); true } }
            value.errorBody() != null -> { value.errorBody()!!.use {
                (handler::onSdkError)(ApiEndpoints.parseErrorResponse(it)); true
            } }
            else -> false
        }
        // Reached only when both the body and the error body are null.
        if (!handled) SdkErrorReporter.reportError("Null response from API", handler)
    }
}
