package app.api

import app.api2.ApiEndpoints
import app.callback.SdkCallback2
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class StringResponseCollector2(
    private val callback: SdkCallback2
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Unchecked cast; emitting anything other than Response<ResponseBody> throws here.
        val result = value as Response<ResponseBody>

        // use closes the body after it is read, so string() can be called only once.
        result.body()?.use {

            callback.onSdkResponse(it.string())

        } ?: result.errorBody()?.use {

            callback.onSdkError(
                ApiEndpoints.parseErrorResponse(it)
            )
        }
    }
}
