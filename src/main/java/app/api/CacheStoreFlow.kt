package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun CacheStoreFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: Map<*, *>,
    callback: ResponseCallback
) {

    // CacheStoreRequest runs under flowOn(l0_2.c()). ErrorForwarderC and BodyResponseCollector
    // both answer through the same callback, so one callback receives errors and results.
    catchFlow(
        flow(
            CacheStoreRequest(
                Hmac = Hmac,
                keys = MacAddress,
                cacheKey = cacheKey,
            )
        ).flowOn(Dispatchers.IO),
        ErrorForwarderC(
            callback, null
        )
    ).collect(
        BodyResponseCollector(
            callback
        )
    )
}

/** Posts [cacheKey] as a form to [keys] and emits the reply. */
class CacheStoreRequest(
    private val Hmac: ApiRepository,
    private val keys: String,
    private val cacheKey: Map<*, *>,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) =
        ParamRequestJob(Hmac, keys, cacheKey as Map<String, String>).run(collector)
}
