package app.api

import callback.ResponseCallback
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun CacheLookupFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: HashMap<*, *>,
    callback: ResponseCallback
) {
    // MapRequestJob runs in the Dispatchers.IO context through flowOn. ResponseParser still collects in
    // the caller's context, and both report to callback.
    flow {
            MapRequestJob(
                Hmac,
                MacAddress,
                cacheKey as HashMap<String, String>,
            ).run(this)
        }.flowOn(Dispatchers.IO).catch(
        catchBlock(ErrorForwarderD(callback, null))
    ).collect(
        ResponseParser(
            InetAddress,
            callback
        )
    )
}
