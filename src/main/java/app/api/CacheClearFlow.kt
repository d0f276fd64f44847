package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2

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
    k_2.t(
        k_2.I0(
            ApiCallFlow(
                Hmac = Hmac,
                pSRequest = apiUrl,
                cacheKey = cacheKey,
            )
        ).flowOn(l0_2.c()),
        CacheClearErrorMapper(
            callback = callback
        )
    ).collect(AccessTokenCollector(callback))
}
