package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2

suspend fun ClearCacheFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    callback: ResponseCallback
) {
    // Unlike the lookup and store flows, ClearCacheRequest gets only the keys string and no cache
    // map. Errors and results both go to callback.
    k_2.t(
        k_2.I0(
            ClearCacheRequest(
                Hmac = Hmac,
                keys = MacAddress,
            )
        ).flowOn(l0_2.c()),
        SdkErrorContinuationQ(
            callback = callback
        )
    ).collect(
        ClearCacheCollector(
            InetAddress = InetAddress,
            callback = callback
        )
    )
}
