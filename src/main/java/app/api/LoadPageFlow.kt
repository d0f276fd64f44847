package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.l0_2

suspend fun LoadPageFlow(
    scope: CoroutineScope,
    repository: ApiRepository,
    query: String,
    listener: ResponseCallback
)
{
    // flowOn moves only loadPage onto l0_2.c(); catch sees upstream failures, not collector
    // exceptions.
    repository.loadPage(query)
        .flowOn(l0_2.c())
        .catch(SdkDataErrorLambdaAlt(listener))
        .collect(AIResponseCollector(scope,listener))
}
