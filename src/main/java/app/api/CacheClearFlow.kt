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
 * ApiCallFlow as url.
 */
suspend fun CacheClearFlow(
    repository: ApiRepository,
    apiUrl: String,
    params: Map<*, *>,
    callback: ResponseCallback
) {
    catchFlow(
        flow(
            ApiCallFlow(
                repository = repository,
                url = apiUrl,
                params = params,
            )
        ).flowOn(Dispatchers.IO),
        CacheClearErrorMapper(
            callback = callback
        )
    ).collect(AccessTokenCollector(callback))
}

/** [ApiCallFlow] with the cache flows' argument names: posts [params] to [url]. */
@Suppress("UNCHECKED_CAST")
fun ApiCallFlow(repository: ApiRepository, url: String, params: Map<*, *>): suspend (FlowCollector<Response<ResponseBody>>) -> Unit =
    { ApiCallFlow(it, repository, url, params as Map<String, String>) }

/** Reports a failed request to [callback]. */
class CacheClearErrorMapper(private val callback: ResponseCallback) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) = callback.onSdkError(error)
}
