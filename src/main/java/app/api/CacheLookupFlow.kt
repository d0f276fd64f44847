package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun CacheLookupFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: HashMap<*, *>,
    callback: ResponseCallback
) {
    // MapRequestJob runs in the l0_2.c() context through flowOn. ResponseParser still collects in
    // the caller's context, and both report to callback.
    catchFlow(
        flow(
            MapRequestJob(
                Hmac = Hmac,
                keys = MacAddress,
                cacheKey = cacheKey,
            )
        ).flowOn(Dispatchers.IO),
        CacheLookupErrorMapper(callback = callback)
    ).collect(
        ResponseParser(
            InetAddress,
            callback
        )
    )
}

/** [MapRequestJob] with the cache flows' argument names: posts [cacheKey] to [keys]. */
@Suppress("UNCHECKED_CAST")
fun MapRequestJob(Hmac: ApiRepository, keys: String, cacheKey: HashMap<*, *>): suspend (FlowCollector<Response<ResponseBody>>) -> Unit =
    { MapRequestJob(api = Hmac, query = keys, params = cacheKey as HashMap<String, String>).run(it) }

/** Reports a failed request to [callback]. */
class CacheLookupErrorMapper(private val callback: ResponseCallback) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) = callback.onSdkError(error)
}
