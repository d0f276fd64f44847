package app.api

import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement.BulkFavouriteRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2

suspend fun BulkFavouriteFlow(
    InetAddress: CoroutineScope,
    Hmac: ApiRepository,
    MacAddress: String,
    cacheKey: BulkFavouriteRequest,
    callback: ResponseCallback
) {
    // cacheKey here is a BulkFavouriteRequest, not a map. BulkFavouriteSender runs under
    // flowOn(l0_2.c()), and BulkFavouriteCollector collects in the caller's context.
    k_2.t(
        k_2.I0(
            BulkFavouriteSender(
                Hmac = Hmac,
                keys = MacAddress,
                cacheKey = cacheKey,
            )
        ).flowOn(l0_2.c()),
        SdkErrorContinuationG(
            callback = callback
        )
    ).collect(
        BulkFavouriteCollector(
            InetAddress = InetAddress,
            callback = callback
        )
    )
}
