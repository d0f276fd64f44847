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
    scope: CoroutineScope,
    repository: ApiRepository,
    url: String,
    body: BulkFavouriteRequest,
    callback: ResponseCallback
) {
    // body here is a BulkFavouriteRequest, not a map. BulkFavouriteSender runs under
    // flowOn(Dispatchers.IO), and BulkFavouriteCollector collects in the caller's context.
    catchFlow(
        flow(
            BulkFavouriteSender(
                repository = repository,
                url = url,
                body = body,
            )
        ).flowOn(Dispatchers.IO),
        SdkErrorContinuationG(
            callback, null
        )
    ).collect(
        BulkFavouriteCollector(
            scope = scope,
            callback = callback
        )
    )
}

/** Posts the favourites [body] to [url] and emits the reply. */
class BulkFavouriteSender(
    private val repository: ApiRepository,
    private val url: String,
    private val body: BulkFavouriteRequest,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) =
        collector.emit(repository.psApiInterface.bulkFavourite(url, body).execute())
}

/** Hands the bulk reply's text, or its error, to [callback]. */
class BulkFavouriteCollector(scope: CoroutineScope, callback: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> by BodyResponseCollector(callback)
