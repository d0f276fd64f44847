/*
 * Handles one response for an SdkCallback. If JsonUtils accepts the body for the response code,
 * the result goes to onSdkResponse. Otherwise a non-null query triggers
 * NetworkRepository.searchMovies, and with no query the callback gets an empty Throwable.
 */
package app.api

import app.api2.JsonUtils
import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

internal class SuspendFetchCollector(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val query: String?,
    private val scope: CoroutineScope
) : FlowCollector<Response<ResponseBody?>> {

    override suspend fun emit(response: Response<ResponseBody?>) {
        handleResponse(response)
    }

    // Falls back to a search when the body is missing or not valid JSON
    suspend fun handleResponse(response: Response<ResponseBody?>) {
        response.body()?.use { body ->
            val json = JsonUtils.validateJsonResponse(body, response.code())
            if (json != null) {
                callback.onSdkResponse(json)
            } else if (query != null) {
                NetworkRepository.searchMovies(callback, repository, query)
            } else {
                callback.onSdkError(Throwable())
            }
        } ?: run {
            if (query != null) {
                NetworkRepository.searchMovies(callback, repository, query)
            } else {
                callback.onSdkError(Throwable())
            }
        }
    }
}
