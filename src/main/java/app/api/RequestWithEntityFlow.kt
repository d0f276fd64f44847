/*
 * Sends the filter body with the query through the repository's flow under flowOn(l0_2.c()).
 * Upstream errors go to the listener through SdkDataErrorLambda, and results are collected within
 * the scope.
 */
package app.api

import callback.ResponseCallback
import app.http.FilterParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.l0_2

suspend fun RequestWithEntityFlow(
    scope: CoroutineScope,
    repository: ApiRepository,
    query: String,
    body: FilterParams,
    listener: ResponseCallback
)
{
    repository.requestWithEntity(query,body)
        .flowOn(l0_2.c())
        .catch(SdkDataErrorLambda(listener))
        .collect(EntityResponseCollector(scope, listener))
}
