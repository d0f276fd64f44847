package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

suspend fun LoadPageFlow(
    scope: CoroutineScope,
    repository: ApiRepository,
    query: String,
    listener: ResponseCallback
)
{
    // flowOn moves only loadPage onto Dispatchers.IO; catch sees upstream failures, not collector
    // exceptions.
    repository.loadPage(query)
        .flowOn(Dispatchers.IO)
        .catch(catchBlock(SdkDataErrorLambdaAlt(listener, null)))
        .collect(AIResponseCollector(listener))
}
