/*
 * Requests a query off the main thread and routes the outcome to an SDK callback: thrown errors go
 * to a forwarder, emitted responses to a collector.
 */
package app.api

import callback.SdkCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ObserveRepositoryFlow(
    private val listener: SdkCallback,
    private val repo: NetworkRepository,
    private val query: String
) {
    /**
     * Requests [query] from a [NetworkRepository] and hands the result to [listener].
     */
    suspend fun observe() {
        // Only the request runs on Dispatchers.Default; catch and collect stay in the caller's
        // context.
        flow(StringRequestJob(repo, query))
            .flowOn(Dispatchers.Default)
            .catch(catchBlock(ErrorForwardLambda(listener, null)))
            .collect(ResponseDataCollector(listener))
    }
}
