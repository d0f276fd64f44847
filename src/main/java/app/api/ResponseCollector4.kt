package app.api

import listener.ErrorListener
import app.api2.ApiEndpoints
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Class to collect responses from a flow.
 */
class ResponseCollector4(private val callback: ErrorListener) :
        FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        handleResponse(value)
    }

    suspend fun handleResponse(value: Response<ResponseBody>) {
        // A successful body is passed on as a raw string, while an error body is parsed. Both
        // being null is reported as an error.
        value.body()?.use { responseBody ->
            callback.onSdkResponse(responseBody.string())
        } ?: value.errorBody()?.use {
            callback.onSdkError(ApiEndpoints.parseErrorResponse(it))
        } ?: callback.onSdkError(Throwable("Null response from API"))
    }
}
