package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun CacheStoreFlow(
    scope: CoroutineScope,
    repository: ApiRepository,
    url: String,
    params: Map<*, *>,
    callback: ResponseCallback
) {

    // CacheStoreRequest runs under flowOn(Dispatchers.IO). ErrorForwarderC and BodyResponseCollector
    // both answer through the same callback, so one callback receives errors and results.
    catchFlow(
        flow(
            CacheStoreRequest(
                repository = repository,
                url = url,
                params = params,
            )
        ).flowOn(Dispatchers.IO),
        ErrorForwarderC(
            callback, null
        )
    ).collect(
        BodyResponseCollector(
            callback
        )
    )
}

/** Posts [params] as a form to [url] and emits the reply. */
class CacheStoreRequest(
    private val repository: ApiRepository,
    private val url: String,
    private val params: Map<*, *>,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) =
        ParamRequestJob(repository, url, params as Map<String, String>).run(collector)
}
