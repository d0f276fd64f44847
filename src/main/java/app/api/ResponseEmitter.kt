package app.api

import app.api2.ApiEndpoints
import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class ResponseEmitter(
    private val listener: ResponseCallback,
) : FlowCollector<Response<ResponseBody>> {
    // Reports the body on success, otherwise the parsed error body; both are closed after use.
    override suspend fun emit(value: Response<ResponseBody>) {
        if (value.body() != null) {
            // use closes the body even if onSdkResponse throws.
            value.body()?.use { responseBody ->
                listener.onSdkResponse(responseBody.string())
            }
        } else {
            // If the error body is also null, that is reported as an error.
            value.errorBody()?.use { errorBody ->
                listener.onSdkError(
                    ApiEndpoints.parseErrorResponse(errorBody = errorBody)
                )
            } ?: SdkErrorReporter.reportError("Null response from API", listener)
        }
    }

}
