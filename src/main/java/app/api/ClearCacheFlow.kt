package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun ClearCacheFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    callback: ResponseCallback
) {
    // Unlike the lookup and store flows, ClearCacheRequest gets only the keys string and no cache
    // map. Errors and results both go to callback.
    flow {
            FetchResponseFlow(
                Hmac,
                MacAddress,
            ).collect(this)
        }.flowOn(Dispatchers.IO).catch(
        catchBlock(SdkErrorContinuationQ(
            callback, null
        ))
    ).collect(
        ResponseCollector(
            InetAddress,
            callback
        )
    )
}
