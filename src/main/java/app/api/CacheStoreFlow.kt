package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun CacheStoreFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: Map<*, *>,
    callback: ResponseCallback
) {

    // ParamRequestJob runs under flowOn(Dispatchers.IO). ErrorForwarderC and BodyResponseCollector
    // both answer through the same callback, so one callback receives errors and results.
    flow {
            ParamRequestJob(
                Hmac,
                MacAddress,
                cacheKey as Map<String, String>,
            ).run(this)
        }.flowOn(Dispatchers.IO).catch(
        catchBlock(ErrorForwarderC(
            callback, null
        ))
    ).collect(
        BodyResponseCollector(
            callback
        )
    )
}
