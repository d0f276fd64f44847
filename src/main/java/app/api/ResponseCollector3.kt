/*
 * Reports a response to a ResponseCallback. The body text goes to onSdkResponse; failing that, the
 * parsed error body goes to onSdkError; failing that, SdkErrorReporter sends a null-response
 * error.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class ResponseCollector3(
    coroutineScope: CoroutineScope,
    private val listener: ResponseCallback
) : FlowCollector<Response<ResponseBody?>> {

    override suspend fun emit(response: Response<ResponseBody?>) {
        // Through the elvis chain, result is null only when both body() and errorBody() are null,
        // and use closes whichever body is read.
        val result: Unit? = response.body()?.use { body -> listener.onSdkResponse(body.string()) }
            ?: response.errorBody()?.use { errorBody -> listener.onSdkError(ApiEndpoints.parseErrorResponse(errorBody)) }

        // Neither a body nor an error body was delivered
        if (result == null) {
            SdkErrorReporter.reportError("Null response from API", listener)
        }
    }
}
