/*
 * Handles replies the same way as SdkResponseCollector: success body text goes to onSdkResponse,
 * an error body goes through parseErrorResponse to onSdkError, and a reply with neither goes to
 * SdkErrorReporter.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class StringResponseCollector2(
    private val callback: ResponseCallback
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        val result = value as Response<ResponseBody>

        result.body()?.use {

            // use closes the body once string() has read it fully.
            callback.onSdkResponse(it.string())

        } ?: result.errorBody()?.use {

            callback.onSdkError(
                ApiEndpoints.parseErrorResponse(it)
            )
        } ?: SdkErrorReporter.reportError("Null response from API", callback)
    }
}
