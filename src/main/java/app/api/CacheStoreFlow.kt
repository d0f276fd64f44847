package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2

suspend fun CacheStoreFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: Map<*, *>,
    callback: ResponseCallback
) {

    // CacheStoreRequest runs under flowOn(l0_2.c()). ErrorForwarderC and BodyResponseCollector
    // both answer through the same callback, so one callback receives errors and results.
    k_2.t(
        k_2.I0(
            CacheStoreRequest(
                Hmac = Hmac,
                keys = MacAddress,
                cacheKey = cacheKey,
            )
        ).flowOn(l0_2.c()),
        ErrorForwarderC(
            callback = callback
        )
    ).collect(
        BodyResponseCollector(
            InetAddress = InetAddress,
            callback = callback
        )
    )
}
