package app.api

import app.api2.ApiEndpoints
import app.callback.SdkCallback2
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/** FlowCollector<Response<ResponseBody>> that delivers raw string (SdkCallback2) */
internal class StringResponseCollector3(
    private val handler: SdkCallback2
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        val payload = value.body()
        val handled = when {
            // The body is read fully as a raw string and closed by use before the branch yields
            // true.
            payload != null -> { payload.use { handler.onSdkResponse(it.string()); true } }
            value.errorBody() != null -> { value.errorBody()!!.use {
                (handler::onSdkError)(ApiEndpoints.parseErrorResponse(it)); true
            } }
            else -> false
        }
        // handled is false only when neither body nor error body was present.
        if (!handled) SdkErrorReporter.reportError("Null response from API", handler)
    }
}
