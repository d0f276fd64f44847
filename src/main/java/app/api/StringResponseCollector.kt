package app.api

import app.api2.ApiEndpoints
import listener.ErrorListener
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class StringResponseCollector(
	private val callback: ErrorListener
) : FlowCollector<Response<ResponseBody>> {

	override suspend fun emit(value: Response<ResponseBody>) {
		handleResponse(value)
	}

	/**
	 * A present body is passed on as text; otherwise the error body is parsed, and an error is
	 * reported when both are null.
	 */
	suspend fun handleResponse(response: Response<ResponseBody>) {
		val responseBody = response.body()
		if (responseBody != null) {
			responseBody.use {
				callback.onSdkResponse(it.string())
			}
		} else {
			response.errorBody()?.use {
				callback.onSdkError(ApiEndpoints.parseErrorResponse(it))
			} ?: callback.onSdkError(Throwable("Null response from API"))
		}
	}
}
