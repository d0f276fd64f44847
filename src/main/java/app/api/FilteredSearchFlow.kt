package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Runs the post request of [SdkResponseHandler] on the IO dispatcher and forwards
 * the result or error to the callback.
 */
internal class FilteredSearchFlow(
    val handler: SdkResponseHandler,
    val url: String,
    val params: Map<String, String>,
    val callback: ResponseCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn puts only the upstream post on IO. catch covers upstream errors only, and
        // exceptions raised while collecting propagate out of invoke.
        flow { ApiPostWithMapFlow(this, handler, url, params) }
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(SdkCallbackErrorA(callback, null)))
            .collect(FilteredSearchCollector(handler, callback))
    }
}

/** Hands a status reply (a string `status` is success) to [wrapped]. */
internal class FilteredSearchCollector(lifecycle: SdkResponseHandler, private val wrapped: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) =
        SdkResponseHandler.handleJsonResponse(wrapped, value.body()?.string().orEmpty())
}
