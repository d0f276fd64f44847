/*
 * Runs the repository's content flow for contentData with the fetch on the IO dispatcher, and
 * gives each emitted item to onSdkResponse or an upstream error to onSdkError.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun contentCollectFlow(
    scope: CoroutineScope,
    repository: ApiRepository,
    contentData: String,
    sdkCallback: ResponseCallback
) {
    // flowOn moves only the upstream fetch to IO; the collect block and its callback run in the
    // caller's context.
    repository.fetchContent(contentData).flowOn(Dispatchers.IO).catch { error ->
        fun onSdkError(error: Throwable) {
            sdkCallback.onSdkError(error)
        }
        onSdkError(error)
    }.collect { data ->
        sdkCallback.onSdkResponse(data)
    }
}
