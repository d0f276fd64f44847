package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

/**
 * Unlike the other cache flows, this one takes an AuthRepository and a ResponseCallback. It needs
 * no CoroutineScope for collecting.
 */
suspend fun CacheLoadFlow(
    Hmac: AuthRepository,
    apiUrl: String,
    cacheKey: Map<*, *>,
    callback: ResponseCallback
) {
    Hmac.getRequestFlow(
                apiUrl,
                cacheKey as Map<String, String>,
            ).flowOn(Dispatchers.IO).catch(
        catchBlock(SdkErrorContinuationI(
            callback, null
        ))
    ).collect(
        CallbackResponseCollector(
            callback
        )
    )
}
