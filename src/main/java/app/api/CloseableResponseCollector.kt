package app.api

import listener.ErrorListener
import app.api2.ApiEndpoints
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Response collector with .use {} auto-closing for API flow logic.
 */
internal class CloseableResponseCollector(
    val target: ErrorListener,
) : FlowCollector<Response<ResponseBody>> {

    override suspend fun emit(value: Response<ResponseBody>) {
        handleResponse(value)
    }

    suspend fun handleResponse(value: Response<ResponseBody>) {
        // return skips the error-body branch once the body has been delivered.
        value.body()?.use { body -> target.onSdkResponse(body.string()); return }
        // If both body and error body are null, that is reported as an error.
        value.errorBody()?.use { errBody -> target.onSdkError(ApiEndpoints.parseErrorResponse(errBody)) }
            ?: target.onSdkError(Throwable("Null response from API"))
    }
}
