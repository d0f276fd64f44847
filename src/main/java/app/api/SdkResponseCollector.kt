/*
 * Delivers a reply to ResponseCallback: first the success body as one string, else the parsed
 * error body, else a "Null response from API" report.
 */
package app.api

import callback.ResponseCallback
import app.api2.ApiEndpoints
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

class SdkResponseCollector(
    private val callback: ResponseCallback
) : FlowCollector<Any?> {


    override suspend fun emit(value: Any?) {

        val result = value as Response<ResponseBody>

        result.body()?.use {

            // string() loads the whole body into memory; use closes it afterwards, even if the
            // callback throws.
            callback.onSdkResponse(it.string())

        } ?: result.errorBody()?.use {

            callback.onSdkError(
                ApiEndpoints.parseErrorResponse(it)
            )
        } ?: SdkErrorReporter.reportError("Null response from API", callback)
    }
}
