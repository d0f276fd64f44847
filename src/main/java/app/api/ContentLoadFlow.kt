package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun contentLoadFlow(
    scope: CoroutineScope,
    sdkCallback: SdkCallback,
    repository: NetworkRepository,
    url: String
) {
    // catch covers fetchContent only; exceptions from onSdkResponseInInputStream are not caught here.
    repository.fetchContent(url)
        .flowOn(Dispatchers.IO)
        .catch { error -> sdkCallback.onSdkError(error) }
        .collect(ResponseStreamCollector(scope, sdkCallback))
}

/** [contentLoadFlow] as a launch block. */
internal class ContentLoadFlow(
    private val sdkCallback: SdkCallback,
    private val repository: NetworkRepository,
    private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = contentLoadFlow(scope, sdkCallback, repository, url)
}
