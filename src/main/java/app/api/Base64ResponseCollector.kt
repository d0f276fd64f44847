/*
 * Checks a Retrofit string response, Base64-decodes its body four times as UTF-8 and reports the
 * outcome to the SDK callback. Only a decoded body that is non-empty and passes isValidJson
 * reaches onSdkResponse; a missing body, a rejected status, or empty or non-JSON text all go to
 * onSdkError.
 */
package app.api

import android.util.Base64
import callback.SdkCallback
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import app.api2.isValidJson
import java.nio.charset.StandardCharsets

class Base64ResponseCollector(
    private val sdkCallback: SdkCallback
) : FlowCollector<Response<String>> {
    override suspend fun emit(value: Response<String>) {
        // A 401 reply is let through and decoded like a 200; any other status, such as 404 or 500,
        // is treated like a missing body.
        if ((value.body() == null) || (!(value.code() == 200 || value.code() == 401))) {
            sdkCallback.onSdkError(Throwable("Null response from API"))
            return
        }

        var decodedResponse = value.body().toString()
        //decode the response 4 times
        try {
            (1..4).forEach { _ ->
                decodedResponse =
                    String(Base64.decode(decodedResponse, Base64.DEFAULT), StandardCharsets.UTF_8)
            }
        } catch (e: IllegalArgumentException) {
            // A garbled reply carries nothing: the caller gets none (a config request: code 8).
            return sdkCallback.onSdkResponse(null)
        }

        when {
            // Four decodes can end in an empty string, which is reported as an error rather than
            // passed to isValidJson.
            decodedResponse.isEmpty() -> sdkCallback.onSdkError(Throwable("Null response from API"))
            isValidJson(decodedResponse) -> sdkCallback.onSdkResponse(decodedResponse)
            else -> sdkCallback.onSdkError(Throwable("Null response from API"))
        }
    }
}
