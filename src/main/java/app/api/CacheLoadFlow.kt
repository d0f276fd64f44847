package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2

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
    k_2.t(
        k_2.I0(
            GetRequestFlow(
                Hmac = Hmac,
                pSRequest = apiUrl,
                cacheKey = cacheKey,
            )
        ).flowOn(l0_2.c()),
        SdkErrorContinuationI(
            callback = callback
        )
    ).collect(
        CallbackResponseCollector(
            callback = callback
        )
    )
}
