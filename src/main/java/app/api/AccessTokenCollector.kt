package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Saves the access token from the response and reports it to the callback.
 */
class AccessTokenCollector(private val callback: ResponseCallback) :
        FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        // use closes the body after reading. If both body and errorBody are null, that is
        // reported as an error.
        value.body()?.use { responseBody ->
            val resultJsonObject = JSONObject(responseBody.string())
            // A missing access_token gives an empty string, which is not saved but still goes to
            // the callback.
            val accessToken = resultJsonObject.optString("access_token", "")
            if (accessToken.isNotEmpty()) {
                // Persist the access token
                PSPrefs.savePurpleMediaAccessToken(accessToken)
            }

            callback.onSdkResponse(accessToken)
        } ?: value.errorBody()?.use {
            // A 401 goes to the auth error parser. Other codes use the generic one.
            callback.onSdkError(
                    if(value.code() == 401)
                        ApiEndpoints.parseAuthErrorResponse(it)
                    else
                        ApiEndpoints.parseErrorResponse(it)
            )
        } ?: SdkErrorReporter.reportError("Null response from API", callback)
    }
}
