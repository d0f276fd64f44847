package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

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
    catchFlow(
        flow(
            GetRequestFlow(
                Hmac = Hmac,
                pSRequest = apiUrl,
                cacheKey = cacheKey,
            )
        ).flowOn(Dispatchers.IO),
        SdkErrorContinuationI(
            callback, null
        )
    ).collect(
        CallbackResponseCollector(
            callback = callback
        )
    )
}

/** GETs [pSRequest] with the query [cacheKey] and emits the reply. */
class GetRequestFlow(
    private val Hmac: AuthRepository,
    private val pSRequest: String,
    private val cacheKey: Map<*, *>,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) =
        collector.emit(Hmac.apiInterface.getRequest(pSRequest, cacheKey as Map<String, String>).execute())
}
