/*
 * Reduces a response to one status string for an ErrorListener: the body's data.status on success,
 * otherwise a parsed error-body error or a null-response error.
 */
package app.api

import app.api2.ApiEndpoints
import listener.ErrorListener
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

internal class StatusResponseCollector(
	private val callback: ErrorListener
) : FlowCollector<Response<ResponseBody>> {

	override suspend fun emit(value: Response<ResponseBody>) {
		handleResponse(value)
	}

	suspend fun handleResponse(response: Response<ResponseBody>) {
		// With no body, the error body is parsed; an error is reported when it is null too.
		val responseBody = response.body() ?: run {
			response.errorBody()?.use {
				callback.onSdkError(ApiEndpoints.parseErrorResponse(it))
			} ?: callback.onSdkError(Throwable("Null response from API"))
			return
		}
		responseBody.use { it ->
			val jsonObject = JSONObject(it.string())
			val dataObject = jsonObject.optJSONObject("data")
			// A missing data object or status field yields an empty string; for example,
			// {"data":{}} sends "" rather than an error.
			val responseStatus = dataObject?.optString("status", "") ?: ""
			callback.onSdkResponse(responseStatus)
		}
	}
}
