package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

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
    catchFlow(
        flow(
            ApiCallFlow(
                Hmac = Hmac,
                pSRequest = apiUrl,
                cacheKey = cacheKey,
            )
        ).flowOn(Dispatchers.IO),
        CacheClearErrorMapper(
            callback = callback
        )
    ).collect(AccessTokenCollector(callback))
}

/** [ApiCallFlow] with the cache flows' argument names: posts [cacheKey] to [pSRequest]. */
@Suppress("UNCHECKED_CAST")
fun ApiCallFlow(Hmac: ApiRepository, pSRequest: String, cacheKey: Map<*, *>): suspend (FlowCollector<Response<ResponseBody>>) -> Unit =
    { ApiCallFlow(it, Hmac, pSRequest, cacheKey as Map<String, String>) }

/** Reports a failed request to [callback]. */
class CacheClearErrorMapper(private val callback: ResponseCallback) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) = callback.onSdkError(error)
}
