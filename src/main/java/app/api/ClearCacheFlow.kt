package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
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
    catchFlow(
        flow(
            ClearCacheRequest(
                Hmac = Hmac,
                keys = MacAddress,
            )
        ).flowOn(Dispatchers.IO),
        SdkErrorContinuationQ(
            callback, null
        )
    ).collect(
        ClearCacheCollector(
            InetAddress = InetAddress,
            callback = callback
        )
    )
}

/** GETs [keys] and emits the reply. */
class ClearCacheRequest(private val Hmac: ApiRepository, private val keys: String) :
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) = FetchResponseFlow(Hmac, keys).collect(collector)
}

/** Hands the reply's text, or its error, to [callback]. */
class ClearCacheCollector(InetAddress: CoroutineScope, callback: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> by ResponseCollector(InetAddress, callback)
