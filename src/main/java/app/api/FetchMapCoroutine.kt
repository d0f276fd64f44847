/*
 * Builds a flow whose body passes its collector, repository, url and params to
 * ApiCallWithParamsFlow on Dispatchers.IO. Exceptions go through SdkCallbackErrorB and responses
 * go to ResponseHandler2, both using callback.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchMapCoroutine(
    private val repository: AuthRepository,
    private val url: String,
    private val params: Map<String, String>,
    private val callback: ResponseCallback
) {

    suspend fun run() {
        flow { ApiCallWithParamsFlow(this, repository, url, params) }
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(SdkCallbackErrorB(callback, null)))
            .collect(ResponseHandler2(callback))
    }
}
