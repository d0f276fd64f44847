package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the request on the IO dispatcher and forwards the result or error to the callback.
 */
internal class ProfileSyncFlow(
    val repository: ApiRepository,
    val url: String,
    val params: Map<String, String>,
    val callback: ResponseCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream fetch onto IO. catch sees only upstream failures, so an
        // exception thrown inside the collector never reaches the callback.
        flow { FetchParamsFlow(repository, url, params).collect(this) }
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(SdkCallbackErrorC(callback, null)))
            .collect(ResponseCollector6(scope, callback))
    }
}
