/*
 * Maps one Retrofit response to a ResponseCallback, reading a success body as raw text and turning
 * an error body into a CustomException or UnknownException by inspecting its JSON. The error JSON
 * is checked in a fixed order: first an errors object with an email array, then a top-level
 * message, and otherwise UnknownException.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * FlowCollector that consumes Retrofit Response<ResponseBody> and forwards the body,
 * or the error parsed from the error body (CustomException, UnknownException),
 * to the provided ResponseCallback.
 */
internal class ErrorParsingCollector(private val handler: ResponseCallback) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        when {
            value.body() != null -> value.body()!!.use { body ->
                handler.onSdkResponse(body.string())
            }
            value.errorBody() != null -> value.errorBody()!!.use { errorBody ->
                val errorResponse = errorBody.string()
                // An error body that is not a JSON object is reported as UnknownException.
                val errorObject = try {
                    org.json.JSONObject(errorResponse)
                } catch (e: org.json.JSONException) {
                    handler.onSdkError(com.dorvobex.purplesdk.sdkexception.UnknownException())
                    // Leaves only the use block, so the error body is still closed and nothing
                    // else is reported for this response.
                    return@use
                }
                when {
                    // Example: {"errors":{"email":["taken"]}} yields CustomException("taken"),
                    // while an empty email array or an errors object without an email key yields
                    // UnknownException.
                    errorObject.has("errors") -> {
                        // getJSONObject throws JSONException when errors is not an object; that
                        // exception is not caught here and propagates out of emit.
                        val errors = errorObject.getJSONObject("errors")
                        if (errors.has("email")) {
                            val emailErrors = errors.getJSONArray("email")
                            if (emailErrors.length() > 0) {
                                val errorMessage = emailErrors.getString(0)
                                handler.onSdkError(com.dorvobex.purplesdk.sdkexception.CustomException(errorMessage))
                            } else {
                                handler.onSdkError(com.dorvobex.purplesdk.sdkexception.UnknownException())
                            }
                        } else handler.onSdkError(com.dorvobex.purplesdk.sdkexception.UnknownException())
                    }
                    // Consulted only when there is no errors key.
                    errorObject.has("message") -> {
                        val msg = errorObject.getString("message")
                        handler.onSdkError(com.dorvobex.purplesdk.sdkexception.CustomException(msg))
                    }
                    else -> handler.onSdkError(com.dorvobex.purplesdk.sdkexception.UnknownException())
                }
            }
            else -> SdkErrorReporter.reportError("Null response from API", handler)
        }
    }
}
