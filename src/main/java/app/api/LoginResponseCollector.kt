/*
 * Sends a successful reply's text to the repository's parseLoginResponse, wrapped in a
 * ResponseHandler. An error body is converted with ApiEndpoints.parseErrorResponse for onSdkError,
 * and a reply with no body is reported as an error.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class LoginResponseCollector(
        private val repository: AuthRepository,
        private val onSuccess: ResponseCallback
    ) : FlowCollector<Response<ResponseBody>> {
        override suspend fun emit(value: Response<ResponseBody>) {
            // body() returns the same stored object each time, so this null check also covers the
            // !! on the next line.
            if (value.body() != null) {
                value.body()!!.use { body ->
                    repository.parseLoginResponse(body.string(), ResponseHandler(onSuccess))
                }
            } else if (value.errorBody() != null) {
                value.errorBody()!!.use { errorBody ->
                    onSuccess.onSdkError(ApiEndpoints.parseErrorResponse(errorBody))
                }
            } else {
                // A reply with no body at all carries no user, so it is reported as an error.
                SdkErrorReporter.reportError("Null response from API", onSuccess)
            }
        }
    }
