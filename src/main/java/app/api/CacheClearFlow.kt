package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

/**
 * No CoroutineScope is passed here. AccessTokenCollector gets only callback, and apiUrl reaches
 * ApiCallFlow as pSRequest.
 */
suspend fun CacheClearFlow(
    Hmac: ApiRepository,
    apiUrl: String,
    cacheKey: Map<*, *>,
    callback: ResponseCallback
) {
    flow {
            ApiCallFlow(
                this,
                Hmac,
                apiUrl,
                cacheKey as Map<String, String>,
            )
        }.flowOn(Dispatchers.IO).catch(
        catchBlock(ErrorForwarderB(
            callback, null
        ))
    ).collect(AccessTokenCollector(callback))
}
