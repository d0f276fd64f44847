/*
 * Builds a cold flow that sends one POST with the given parameters each time it is collected.
 */
package app.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Perform POST request.
 */
internal fun ApiRepository.postRequestFlow(
    url: String, params: Map<String, String>
): Flow<Response<ResponseBody>> = flow {
    // The call is synchronous, and its exceptions propagate to the collector.
    emit(psApiInterface.postRequest(url, params).execute())
}
