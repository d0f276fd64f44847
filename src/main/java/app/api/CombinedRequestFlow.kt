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
    private val args: RequestParams,
    private val repo: NetworkRepository,
    private val filter: List<Any>?
) {
    suspend fun run(scope: CoroutineScope) {
        // flowOn runs the search request on Dispatchers.Default while collection stays in the
        // caller's context.
        val searchFlow = flow(
            SearchFlow(
                repo,
                args.path,
                args.body
            )
        ).flowOn(Dispatchers.Default)
        val paramFlow = ParamsFlow(index, listener, args, repo, filter)
        // catch handles only failures of the search request; exceptions thrown inside
        // ResponseHandler propagate out of run.
        searchFlow.catch(paramFlow).collect(ResponseHandler(scope, listener, args, repo, index, filter))
    }
}
