/*
 * Turns a raw reply into a callback. The success body, or failing that the error body, is parsed
 * first as a CheckUserCodeAssociated and, if that JSON does not fit, as a
 * CheckUserCodeAssociatedError; whichever parses is passed to onSdkResponse. Any other failure in
 * those steps ends in onSdkError, and a reply with neither body goes to SdkErrorReporter.
 */
package app.api

import callback.SdkCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dorvobex.purplesdk.sdkmodels.CheckUserCodeAssociated
import com.dorvobex.purplesdk.sdkmodels.CheckUserCodeAssociatedError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class CheckUserCodeCollector(
    scope: CoroutineScope,
    private val callback: SdkCallback,
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(response: Response<ResponseBody>) {
        parseResponse(response)
    }

    fun parseResponse(response: Response<ResponseBody>) {
        val responseBody = response.body()
        if (responseBody != null) {
            // use closes the body once it has been read, and string() consumes the stream, so the
            // text is kept in bodyString to allow a second parse attempt.
            responseBody.use { body ->
                val bodyString = body.string()
                try {
                    val response: CheckUserCodeAssociated = Gson().fromJson(bodyString, CheckUserCodeAssociated::class.java)
                    callback.onSdkResponse(response)
                } catch (e: JsonSyntaxException) {
                    // A JsonSyntaxException means the text does not fit the success model, so the
                    // same text is tried again as the error model.
                    try {
                        val error = Gson().fromJson(bodyString, CheckUserCodeAssociatedError::class.java)
                        callback.onSdkResponse(error)
                    } catch (ex: Exception) {
                        callback.onSdkError(Throwable("Error parsing response: ${ex.localizedMessage}"))
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                    // This catch also covers exceptions thrown by onSdkResponse above, so a
                    // failing callback is reported as a parse error.
                    callback.onSdkError(Throwable("Error parsing response: ${e.localizedMessage}"))
                }
            }

        } else {

            // When errorBody is also null, that is reported as an error.
            val responseBody = response.errorBody()
            // The error body goes through the same two-step parse as the success body, so a JSON
            // error payload can still reach onSdkResponse as a model.
            responseBody?.use { body ->
                val bodyString = body.string()
                try {
                    val response: CheckUserCodeAssociated = Gson().fromJson(bodyString, CheckUserCodeAssociated::class.java)
                    callback.onSdkResponse(response)
                } catch (e: JsonSyntaxException) {
                    try {
                        val error = Gson().fromJson(bodyString, CheckUserCodeAssociatedError::class.java)
                        callback.onSdkResponse(error)
                    } catch (ex: Exception) {
                        callback.onSdkError(Throwable("Error parsing response: ${ex.localizedMessage}"))
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                    callback.onSdkError(Throwable("Error parsing response: ${e.localizedMessage}"))
                }
            } ?: SdkErrorReporter.reportError(Throwable("Null response from API"), callback)
        }
    }
}
