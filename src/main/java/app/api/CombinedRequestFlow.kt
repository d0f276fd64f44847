package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the login post of [args] and hands the responses to a [DnsRetryCollector].
 */
internal class CombinedRequestFlow(
    private val index: Int,
    private val listener: SdkCallback,
    private val args: DnsInfoModel,
    private val repo: NetworkRepository,
    private val filter: List<Any>?
) {
    suspend fun run(scope: CoroutineScope) {
        // flowOn runs the search request on Dispatchers.Default while collection stays in the
        // caller's context.
        val searchFlow = flow {
            ConnectionFailedCoroutine(
                this,
                repo,
                args.url,
                args.postBody!!
            )
        }.flowOn(Dispatchers.Default)
        // A failed post tries the GET form of the login, when the item has one; else the last
        // item reports the failure.
        val paramFlow: suspend (Throwable) -> Unit = {
            if (args.action.isNotEmpty()) repo.executeRequest(args, index == (filter?.size ?: 0) - 1, listener)
            else if (index == (filter?.size ?: 0) - 1) listener.onSdkError(it)
        }
        // catch handles only failures of the search request; exceptions thrown inside
        // ResponseHandler propagate out of run.
        searchFlow.catch { paramFlow(it) }.collect(DnsRetryCollector(scope, listener, args, repo, index, filter ?: emptyList<Any>()))
    }
}
