/*
 * Runs a StringRequestJob for url as a flow. The job runs on Dispatchers.IO, exceptions are passed
 * to SdkErrorForwarder with the callback, and each response goes to Base64ResponseCollector.
 */
package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchDataCoroutine(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream builder to IO, so catch and collect run in the caller's
        // context, and catch sees only upstream exceptions.
        flow(StringRequestJob(repository, url))
            .flowOn(Dispatchers.IO)
            .catch(SdkErrorForwarder(callback, null) as suspend FlowCollector<Response<String>>.(Throwable) -> Unit)
            .collect(Base64ResponseCollector(callback))
    }
}
