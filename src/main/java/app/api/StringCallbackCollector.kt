package app.api

import app.api2.ApiEndpoints
import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class StringCallbackCollector(
	private val callback: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {

	override suspend fun emit(value: Response<ResponseBody>) {
		// When both body and error body are null, that is reported as an error.
		value.body()?.use {
			callback.onSdkResponse(it.string())
		} ?: value.errorBody()?.use {
			callback.onSdkError(ApiEndpoints.parseErrorResponse(it))
		} ?: SdkErrorReporter.reportError("Null response from API", callback)
	}
}
