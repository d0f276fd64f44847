/*
 * Turns one Retrofit reply into a ResponseCallback result. The body's "data" object is mapped to
 * SingleDeviceInfo with Gson; a body without it, a bad mapping, an error body, or no body at all
 * each end in onSdkError or an SdkErrorReporter report.
 */
package app.api

import app.api2.ApiEndpoints
import callback.ResponseCallback
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.SingleDeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class DeviceInfoCollector(
    scope: CoroutineScope,
    private val callback: ResponseCallback
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // A value that is not a Response fails this cast.
        val result = value as Response<ResponseBody>

        result.body()?.use { response ->

            val json = response.string()

            // optJSONObject gives null when "data" is absent or is not a JSON object, which sends
            // the reply to the else branch below.
            val dataObject =
                JSONObject(json).optJSONObject("data")

            if (dataObject != null) {

                try {

                    callback.onSdkResponse(
                        Gson().fromJson(
                            dataObject.toString(),
                            SingleDeviceInfo::class.java
                        )
                    )

                } catch (e: Exception) {

                    e.printStackTrace()

                    callback.onSdkError(
                        Throwable("Data parsing Exception")
                    )
                }

            } else {

                // string() has already consumed the body stream, so a fresh ResponseBody is built
                // from the saved text with the same content type for parseErrorResponse.
                callback.onSdkError(
                    ApiEndpoints.parseErrorResponse(
                        ResponseBody.create(response.contentType(), json)
                    )
                )
            }

        } ?: result.errorBody()?.use { error ->

            callback.onSdkError(
                ApiEndpoints.parseErrorResponse(error)
            )
        } ?: SdkErrorReporter.reportError("Null response from API", callback)
    }
}
