package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun CacheLookupFlow(
    scope: CoroutineScope,
    repository: ApiRepository,
    url: String,
    params: HashMap<*, *>,
    callback: ResponseCallback
) {
    // MapRequestJob runs in the Dispatchers.IO context through flowOn. ResponseParser still collects in
    // the caller's context, and both report to callback.
    catchFlow(
        flow(
            MapRequestJob(
                repository = repository,
                url = url,
                params = params,
            )
        ).flowOn(Dispatchers.IO),
        CacheLookupErrorMapper(callback = callback)
    ).collect(
        ResponseParser(
            scope,
            callback
        )
    )
}

/** [MapRequestJob] with the cache flows' argument names: posts [params] to [url]. */
@Suppress("UNCHECKED_CAST")
fun MapRequestJob(repository: ApiRepository, url: String, params: HashMap<*, *>): suspend (FlowCollector<Response<ResponseBody>>) -> Unit =
    { MapRequestJob(api = repository, query = url, params = params as HashMap<String, String>).run(it) }

/** Reports a failed request to [callback]. */
class CacheLookupErrorMapper(private val callback: ResponseCallback) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) = callback.onSdkError(error)
}
