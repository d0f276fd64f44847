/*
 * Runs the repository's delete request on the IO dispatcher, reporting upstream exceptions to
 * onSdkError and handing results to a FavouriteListCollector bound to this scope.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun CoroutineScope.collectAndEmitFlow(service: ApiRepository, url: String,
     callbacks: ResponseCallback
) {
    service.deleteRequestFlow(url).flowOn(Dispatchers.IO)
        .catch { callbacks.onSdkError(it) }
        .collect (FavouriteListCollector(this, callbacks))
}
