/*
 * Fetches the list at endpoint on the IO dispatcher and forwards each item, cast to String, to
 * onSdkResponse. A non-String item fails in collect, past catch, so that exception reaches the
 * caller.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun itemListFlow(
    repository: ApiRepository,
    endpoint: String,
    callback: ResponseCallback,
) {
    repository.fetchList(endpoint)
        .flowOn(Dispatchers.IO)
        .catch {
            callback.onSdkError(it)
        }
        .collect { data ->
            callback.onSdkResponse(data as String)
        }
}
