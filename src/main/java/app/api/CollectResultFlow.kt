package app.api

import callback.ResponseCallback
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.l0_2

suspend fun CollectResultFlow(
    api: AuthRepository,
    query: String,
    callback: ResponseCallback
)
{
    // flowOn applies to fetchResult only; collector exceptions bypass the catch step.
    api.fetchResult(query,)
        .flowOn(l0_2.c())
        .catch(SdkErrorContinuationF(callback))
        .collect(ResultResponseCollector(callback))
}
