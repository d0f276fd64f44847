package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ResultFlowJob(
    scope: CoroutineScope,
    sdkCallback: SdkCallback,
    pageIndex: Int,
    params: DnsInfoModel,
    repository: NetworkRepository,
    result: List<*>
) {
    // The request runs on IO while DnsRetryCollector runs in the caller's context. The result list
    // is passed by reference, so the collector works on the caller's list. Collector exceptions
    // bypass catch.
    flow {
        ConnectionFailedCoroutine(this, repository, params.url, params.postBody!!)
    }.flowOn(Dispatchers.IO)
        .catch { error ->
            sdkCallback.onSdkError(error)
        }
        .collect(
            DnsRetryCollector(
                scope,
                sdkCallback,
                params,
                repository,
                pageIndex,
                result
            )
        )
}
