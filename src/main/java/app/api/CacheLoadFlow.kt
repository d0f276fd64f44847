/*
 * Fetches a cache entry with a GET request. GetRequestFlow calls the AuthRepository's
 * apiInterface.getRequest with the query map, runs the call synchronously with execute(), and
 * emits the single Response. flowOn(Dispatchers.IO) moves that work off the caller's context, and
 * CallbackResponseCollector receives the reply. Failures go to SdkErrorContinuationI with the same
 * callback.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun CacheLoadFlow(
    repository: AuthRepository,
    apiUrl: String,
    params: Map<*, *>,
    callback: ResponseCallback
) {
    catchFlow(
        flow(
            GetRequestFlow(
                repository = repository,
                url = apiUrl,
                params = params,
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

/** GETs [url] with the query [params] and emits the reply. */
class GetRequestFlow(
    private val repository: AuthRepository,
    private val url: String,
    private val params: Map<*, *>,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    /**
     * The cast is not checked at run time because of type erasure, so entries that are not strings
     * are not caught at this point.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) =
        collector.emit(repository.apiInterface.getRequest(url, params as Map<String, String>).execute())
}
