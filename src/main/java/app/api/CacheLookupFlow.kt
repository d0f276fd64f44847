package app.api

import callback.ResponseCallback
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2

suspend fun CacheLookupFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: HashMap<*, *>,
    callback: ResponseCallback
) {
    // MapRequestJob runs in the l0_2.c() context through flowOn. ResponseParser still collects in
    // the caller's context, and both report to callback.
    k_2.t(
        k_2.I0(
            MapRequestJob(
                Hmac = Hmac,
                keys = MacAddress,
                cacheKey = cacheKey,
            )
        ).flowOn(l0_2.c()),
        CacheLookupErrorMapper(callback = callback)
    ).collect(
        ResponseParser(
            InetAddress = InetAddress,
            callback = callback
        )
    )
}
