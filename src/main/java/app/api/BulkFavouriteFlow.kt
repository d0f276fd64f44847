package app.api

import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.BulkFavouriteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun BulkFavouriteFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: BulkFavouriteRequest,
    callback: ResponseCallback
) {
    // cacheKey here is a BulkFavouriteRequest, not a map. BulkFavouriteSender runs under
    // flowOn(Dispatchers.IO), and BulkFavouriteCollector collects in the caller's context.
    catchFlow(
        flow(
            BulkFavouriteSender(
                Hmac = Hmac,
                keys = MacAddress,
                cacheKey = cacheKey,
            )
        ).flowOn(Dispatchers.IO),
        SdkErrorContinuationG(
            callback, null
        )
    ).collect(
        BulkFavouriteCollector(
            InetAddress = InetAddress,
            callback = callback
        )
    )
}

/** Posts the favourites [cacheKey] to [keys] and emits the reply. */
class BulkFavouriteSender(
    private val Hmac: ApiRepository,
    private val keys: String,
    private val cacheKey: BulkFavouriteRequest,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) =
        collector.emit(Hmac.psApiInterface.bulkFavourite(keys, cacheKey).execute())
}

/** Hands the bulk reply's text, or its error, to [callback]. */
class BulkFavouriteCollector(InetAddress: CoroutineScope, callback: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> by BodyResponseCollector(callback)
