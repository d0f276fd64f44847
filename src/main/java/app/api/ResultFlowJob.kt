/*
 * Sends a DNS entry's postBody to its url through ConnectionFailedCoroutine on the IO dispatcher
 * and passes the reply to ResultCollector. ResultCollector delegates to DnsRetryCollector together
 * with the page index and the given result list.
 */
package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * pageIndex and result are not read here; they are only handed on to DnsRetryCollector.
 */
suspend fun ResultFlowJob(
    scope: CoroutineScope,
    sdkCallback: SdkCallback,
    pageIndex: Int,
    params: DnsInfoModel,
    repository: NetworkRepository,
    result: List<*>
) {
    flow {
        // postBody must be set; if it is null, !! throws inside the flow block, upstream of catch,
        // so SdkErrorReporter reports it.
        ConnectionFailedCoroutine(this, repository, params.url, params.postBody!!)
    }.flowOn(Dispatchers.IO)
        .catch { error ->
            SdkErrorReporter.reportError(error, sdkCallback)
        }
        .collect(
            ResultCollector(
                scope = scope,
                callback = sdkCallback,
                params = params,
                repository = repository,
                pageIndex = pageIndex,
                result = result
            )
        )
}

/** The one-stream DNS login's reply, handled as [DnsRetryCollector] does. */
internal class ResultCollector(
    scope: CoroutineScope,
    callback: SdkCallback,
    params: DnsInfoModel,
    repository: NetworkRepository,
    pageIndex: Int,
    result: List<*>
) : kotlinx.coroutines.flow.FlowCollector<retrofit2.Response<okhttp3.ResponseBody>> by DnsRetryCollector(scope, callback, params, repository, pageIndex, result)
