package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs a search request for [args] and hands the responses to a [ResponseHandler].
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
        val searchFlow = flow(
            SearchFlow(
                repo,
                args.url,
                args.postBody
            )
        ).flowOn(Dispatchers.Default)
        val paramFlow = ParamsFlow(index, listener, args, repo, filter)
        // catch handles only failures of the search request; exceptions thrown inside
        // ResponseHandler propagate out of run.
        searchFlow.catch(paramFlow).collect(DnsRetryCollector(scope, listener, args, repo, index, filter.orEmpty()))
    }
}

/** The DNS login's form post of [body] to [url]. */
internal fun SearchFlow(repo: NetworkRepository, url: String, body: okhttp3.MultipartBody?):
    suspend (kotlinx.coroutines.flow.FlowCollector<retrofit2.Response<okhttp3.ResponseBody>>) -> Unit =
    { ConnectionFailedCoroutine(it, repo, url, body!!) }

/** A failed DNS post tries the GET form of the login when the item has one; else the last item reports the failure. */
internal class ParamsFlow(
    private val index: Int,
    private val listener: SdkCallback,
    private val args: DnsInfoModel,
    private val repo: NetworkRepository,
    private val filter: List<Any>?
) : suspend (kotlinx.coroutines.flow.FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<*>, error: Throwable) {
        val last = index == (filter?.size ?: 0) - 1
        if (args.action.isNotEmpty()) repo.executeRequest(args, last, listener)
        else if (last) listener.onSdkError(error)
    }
}
