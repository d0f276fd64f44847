package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun contentDetailFlow(
    scope: CoroutineScope,
    repository: NetworkRepository,
    url: String,
    firstBody: okhttp3.RequestBody,
    secondBody: okhttp3.RequestBody,
    sdkCallback: SdkCallback
) {
    // Only errors from sendRequest and the IO dispatch reach onSdkError; exceptions thrown by
    // onSdkResponse propagate.
    repository.sendRequest(url, firstBody, secondBody)
        .flowOn(Dispatchers.IO)
        .catch { error -> sdkCallback.onSdkError(error) }
        .collect { data -> sdkCallback.onSdkResponse(data) }
}
