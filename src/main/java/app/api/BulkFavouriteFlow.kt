package app.api

import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.BulkFavouriteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun BulkFavouriteFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: BulkFavouriteRequest,
    callback: ResponseCallback
) {
    // cacheKey here is a BulkFavouriteRequest, not a map. The post runs under
    // flowOn(Dispatchers.IO), and BodyResponseCollector collects in the caller's context.
    flow {
            emit(Hmac.psApiInterface.bulkFavourite(MacAddress, cacheKey).execute())
        }.flowOn(Dispatchers.IO).catch(
        catchBlock(SdkErrorContinuationG(
            callback, null
        ))
    ).collect(
        BodyResponseCollector(
            callback
        )
    )
}
