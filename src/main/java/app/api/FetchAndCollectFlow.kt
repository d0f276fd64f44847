package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * flowOn changes only the upstream context, so SuspendFetchCollector runs in the caller's context.
 * CategoryUpdateAdapter and the collector share callback, repository and fallbackUrl.
 */
suspend fun FetchAndCollectFlow(
    scope: CoroutineScope,
    repository: NetworkRepository,
    url: String,
    body: RequestBody,
    fallbackUrl: String?,
    callback: SdkCallback,
) {
    catchFlow(
        flow(
            ConnectionFailedCoroutine(
                repository = repository,
                url = url,
                body = body,
            )
        ).flowOn(Dispatchers.IO),
        CategoryUpdateAdapter(
            callback = callback,
            repository = repository,
            fallbackUrl = fallbackUrl,
        )
    ).collect(
        SuspendFetchCollector(
            callback,
            repository,
            fallbackUrl,
            scope
        )
    )
}

/** The form post of [FetchAndCollectFlow]: posts [body] to [url] and emits the reply. */
class ConnectionFailedCoroutine(
    private val repository: NetworkRepository,
    private val url: String,
    private val body: RequestBody,
) : suspend (FlowCollector<Response<ResponseBody?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody?>>) =
        collector.emit(repository.apiInterface.postRequest(url, body).execute())
}

/** A failed post tries the GET form [fallbackUrl] of the same request when there is one, else reports the failure. */
class CategoryUpdateAdapter(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val fallbackUrl: String?,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        if (fallbackUrl != null) repository.searchMovies(callback, fallbackUrl) else callback.onSdkError(error)
    }
}
