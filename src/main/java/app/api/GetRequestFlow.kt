/*
 * Builds a cold flow that sends one GET with the given parameters each time it is collected.
 */
package app.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Get request using flow.
 */
internal fun AuthRepository.getRequestFlow(
    url: String, params: Map<String, String>
): Flow<Response<ResponseBody>> = flow {
    // The call blocks, so callers choose the dispatcher with flowOn.
    emit(
        apiInterface.getRequest(
            url, params
        ).execute()
    )
}
