/*
 * Wraps one getRequest call for profileUrl in a single-item flow run on the IO dispatcher, sending
 * the result to onSdkResponse or any thrown exception to onSdkError.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun itemFlow(
    repository: AuthRepository,
    profileUrl: String,
    callback: ResponseCallback
) {
    flow { emit(repository.getRequest(profileUrl)) }
        .flowOn(Dispatchers.IO)
        .catch { callback.onSdkError(it) }     // Handle errors
        .collect { callback.onSdkResponse(it) }
}
