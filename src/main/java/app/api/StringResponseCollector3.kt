/*
 * Hands a response's body text to onSdkResponse, or the error parsed by
 * ApiEndpoints.parseErrorResponse to onSdkError. Each body is closed with use, and a response that
 * has neither is reported through SdkErrorReporter.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/** FlowCollector<Response<ResponseBody>> that delivers raw string (ResponseCallback) */
internal class StringResponseCollector3(
    private val handler: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {
    /**
     * The scope argument is dropped and only the handler is kept, so both constructors build the
     * same collector.
     */
    constructor(scope: kotlinx.coroutines.CoroutineScope, handler: ResponseCallback) : this(handler)
    override suspend fun emit(value: Response<ResponseBody>) {
        val payload = value.body()
        val handled = when {
            payload != null -> { payload.use { handler.onSdkResponse(it.string()); true } }
            value.errorBody() != null -> { value.errorBody()!!.use {
                (handler::onSdkError)(ApiEndpoints.parseErrorResponse(it)); true
            } }
            else -> false
        }
        if (!handled) SdkErrorReporter.reportError("Null response from API", handler)
    }
}
