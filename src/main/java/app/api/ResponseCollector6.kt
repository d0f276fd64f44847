/*
 * Reports each Retrofit response to a ResponseCallback. A body goes through as text. Otherwise the
 * error body is parsed into an error, and a response with neither is reported as a null response.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class ResponseCollector6(
    scope: CoroutineScope,
    private val callback: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {

    // Body first, then the error body; report when the response carries neither
    override suspend fun emit(value: Response<ResponseBody>) {
        // use returns the block's Unit, which is non-null, so the branches after ?: run only when
        // body() is null.
        value.body()?.use {
            callback.onSdkResponse(it.string())

        } ?: value.errorBody()?.use {
            // The error body is closed by use once parseErrorResponse has read it.
            callback.onSdkError(ApiEndpoints.parseErrorResponse(it))

        } ?: SdkErrorReporter.reportError("Null response from API", callback)
    }
}
