package app.api

import app.api2.ApiEndpoints
import listener.ErrorListener
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class SuspendResponseCollector(
    private val listener: ErrorListener
) : FlowCollector<Response<ResponseBody?>> {

    override suspend fun emit(response: Response<ResponseBody?>) {
        handleResponse(response)
    }

    /**
     * Forwards the body of [response] to the listener, or else its error body as an error.
     */
    suspend fun handleResponse(response: Response<ResponseBody?>) {
        // use closes the body once its text has been passed on.
        val result: Unit? = response.body()?.use { listener.onSdkResponse(it.string()) }
        // If both bodies are absent, a null-response error is reported.
        if (result == null) {
            response.errorBody()?.use { listener.onSdkError(ApiEndpoints.parseErrorResponse(it)) }
                ?: listener.onSdkError(Throwable("Null response from API"))
        }
    }
}
