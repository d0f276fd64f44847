/*
 * Builds a cold flow that performs one DELETE call each time it is collected.
 */
package app.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Delete request using flow.
 */
internal fun ApiRepository.deleteRequestFlow(
    url: String
): Flow<Response<ResponseBody>> = flow {
    // The call is synchronous, and any exception it throws propagates to the collector.
    emit(psApiInterface.deleteRequest(url).execute())
}
