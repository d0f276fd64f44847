package app.api

import callback.SdkCallback
import com.dorvobex.purplesdk.sdkcore.launchOnMain

suspend fun ErrorLaunchHandler(
    callback: SdkCallback,
    throwable: Throwable
) {
    // The error report goes through launchOnMain instead of calling the callback directly.
    launchOnMain { callback.onSdkError(throwable) }
}

/** The catch step of NetworkRepository's requests: reports the failure on the main thread. */
fun ErrorLaunchHandler(callback: SdkCallback): suspend (kotlinx.coroutines.flow.FlowCollector<*>, Throwable) -> Unit =
    { _, throwable -> ErrorLaunchHandler(callback, throwable) }

/** The catch step of a DNS's GET login: only the last DNS reports its failure. */
class RequestErrorHandler(private val flag: Boolean, private val callback: SdkCallback) :
    suspend (kotlinx.coroutines.flow.FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<*>, error: Throwable) {
        if (flag) callback.onSdkError(error)
    }
}

/** The GET of NetworkRepository.getRequest: its reply goes to [callback] on the main thread. */
class GetRequestCoroutine(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val url: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = repository.searchMovies(callback, url)
}
