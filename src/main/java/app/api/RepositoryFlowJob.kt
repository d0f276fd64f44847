package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun RepositoryFlowJob(
        scope: CoroutineScope,
        repository: ApiRepository,
        endpoint: String,
        params: Map<String, String>,
        callback: ResponseCallback
    ) {
        // MapRequestFlow runs on IO. SdkResultCollector runs in the caller's context with the
        // given scope. catch covers only upstream, so collector exceptions never reach callback.
        flow(MapRequestFlow(repository, endpoint, params)).flowOn(Dispatchers.IO)
            .catch { error ->
                SdkErrorReporter.reportError(error, callback)
            }
            .collect(
                SdkResponseCollector(callback)
            )
    }
