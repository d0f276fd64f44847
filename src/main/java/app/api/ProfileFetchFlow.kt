package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the post request on the IO dispatcher and forwards the result or error to the callback.
 */
internal class ProfileFetchFlow(
    val repository: ApiRepository,
    val url: String,
    val params: Map<String, String>,
    val callback: ResponseCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream post onto IO. catch handles upstream failures only, and
        // errors thrown by ResponseCollector propagate out of invoke.
        repository.postRequestFlow(url, params)
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(SdkDataErrorLambda(callback, null)))
            .collect(ResponseCollector(scope, callback))
    }
}
