/*
 * Turns a response into a favourites list: the body is parsed as a JSON array of
 * MediaFavouriteModel, and a present error body is parsed and reported as an error.
 */
package app.api

import app.api2.ApiEndpoints
import callback.ResponseCallback
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.MediaFavouriteModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class FavouriteListCollector(
	scope: CoroutineScope,
	private val callback: ResponseCallback
) : FlowCollector<Response<ResponseBody>> {

	override suspend fun emit(value: Response<ResponseBody>) {
		// Stays false only when both body and error body are null; that case is reported as a
		// null-response error.
		var isSuccess = false
		value.body()?.use { responseBody ->
			val json = responseBody.string()
			val result = Gson().fromJson(json, Array<MediaFavouriteModel>::class.java)
			callback.onSdkResponse(result.toList())
			isSuccess = true
		} ?: value.errorBody()?.use { error ->
			callback.onSdkError(ApiEndpoints.parseErrorResponse(error))
			isSuccess = true
		}
		if (!isSuccess) {
			SdkErrorReporter.reportError("Null response from API", callback)
		}
	}
}
