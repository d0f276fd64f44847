/*
 * Turns a raw HTTP response into a plans list for the callback. A body is parsed with Gson into
 * GetPlansListResponse; otherwise the error body goes through ApiEndpoints.parseErrorResponse, and
 * with neither, SdkErrorReporter reports a null response.
 */
package app.api

import callback.ResponseCallback
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkmodels.cloudsync.GetPlansListResponse
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import app.api2.ApiEndpoints

class PlansListCollector(private val repositoryCallback: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        // use closes the body stream after the block, whether parsing succeeds or throws.
        value.body()?.use { body ->
            try {
                // body.string() reads the whole stream once, and any parse or read failure lands
                // in the catch below.
                val data =
                    Gson().fromJson(body.string(), GetPlansListResponse::class.java)
                repositoryCallback.onSdkResponse(data)
            } catch (e: Exception) {
                e.printStackTrace()
                repositoryCallback.onSdkError(Throwable("Data parsing Exception"))
            }
        } ?: value.errorBody()?.use { error ->
            repositoryCallback.onSdkError(ApiEndpoints.parseErrorResponse(error))
        } ?: SdkErrorReporter.reportError("Null response from API", repositoryCallback)
    }

}
