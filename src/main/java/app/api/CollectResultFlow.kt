/*
 * Runs the query's call flow on the IO dispatcher, routes upstream failures to the callback's
 * error continuation and collects emitted values with StringCallbackCollector.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

suspend fun CollectResultFlow(
    api: AuthRepository,
    query: String,
    callback: ResponseCallback
)
{
    ExecuteCallCoroutine(api, query)()
        .flowOn(Dispatchers.IO)
        .catch(catchBlock(SdkErrorContinuationF(callback, null)))
        .collect(StringCallbackCollector(callback))
}
