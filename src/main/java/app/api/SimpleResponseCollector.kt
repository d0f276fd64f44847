package app.api

import app.api2.ApiEndpoints
import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/** FlowCollector<Response<ResponseBody>> that forwards to ResponseCallback */
internal class SimpleResponseCollector(
    private val handler: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        val payload = value.body()
        when {
            // Bodies are closed by use after reading; a response with neither body nor error body
            // is reported as an error.
            payload != null -> payload.use { handler.onSdkResponse(it.string()) }
            value.errorBody() != null -> value.errorBody()!!.use {
                handler.onSdkError(ApiEndpoints.parseErrorResponse(it))
            }
            else -> SdkErrorReporter.reportError("Null response from API", handler)
        }
    }
}
