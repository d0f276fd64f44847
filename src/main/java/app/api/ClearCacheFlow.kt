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
    scope: CoroutineScope,
    repository: ApiRepository,
    url: String,
    callback: ResponseCallback
) {
    // Unlike the lookup and store flows, ClearCacheRequest gets only the url string and no cache
    // map. Errors and results both go to callback.
    catchFlow(
        flow(
            ClearCacheRequest(
                repository = repository,
                url = url,
            )
        ).flowOn(Dispatchers.IO),
        SdkErrorContinuationQ(
            callback, null
        )
    ).collect(
        ClearCacheCollector(
            scope = scope,
            callback = callback
        )
    )
}

/** GETs [url] and emits the reply. */
class ClearCacheRequest(private val repository: ApiRepository, private val url: String) :
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) = FetchResponseFlow(repository, url).collect(collector)
}

/** Hands the reply's text, or its error, to [callback]. */
class ClearCacheCollector(scope: CoroutineScope, callback: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> by ResponseCollector(scope, callback)
