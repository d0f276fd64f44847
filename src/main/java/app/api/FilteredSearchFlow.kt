package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the post request of [SdkResponseHandler] on the IO dispatcher and forwards
 * the result or error to the callback.
 */
internal class FilteredSearchFlow(
    val lifecycle: SdkResponseHandler,
    val platform: String,
    val bitmap: Map<String, String>,
    val wrapped: ResponseCallback,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn puts only the upstream post on IO. catch covers upstream errors only, and
        // exceptions raised while collecting propagate out of invoke.
        flow(ApiPostWithMapFlow(lifecycle, platform, bitmap))
            .flowOn(Dispatchers.IO)
            .catch(catchBlock(SdkCallbackErrorA(wrapped, null)))
            .collect(FilteredSearchCollector(lifecycle, wrapped))
    }
}
