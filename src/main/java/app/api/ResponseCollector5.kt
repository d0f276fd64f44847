package app.api

import app.api2.ApiEndpoints.parseErrorResponse
import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class ResponseCollector5(
    private val callbacks: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {

    /**
     * The body wins over errorBody, and each is closed after reading. If both are null, that is
     * reported as an error.
     */
    override suspend fun emit(value: Response<ResponseBody>) {
        value.body()?.use { body ->
            callbacks.onSdkResponse(body.string())
        } ?: value.errorBody()?.use { error ->
            callbacks.onSdkError(parseErrorResponse(error))
        } ?: SdkErrorReporter.reportError("Null response from API", callbacks)

    }
}
