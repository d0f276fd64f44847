/*
 * Executes the request for the body on the IO dispatcher and forwards its emissions to a
 * StringResponseCollector3 bound to this scope.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun CoroutineScope.collectAndForwardFlow(
    service: ApiRepository, body: String,
    callback: ResponseCallback
) {
    flow { ExecuteRequestCoroutine(service, body).run(this) }.flowOn(Dispatchers.IO)
        .catch (catchBlock(SdkErrorContinuationR(callback, null)))
        .collect (StringResponseCollector3(this, callback))
}
