package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun FlowJob(
    repository: AuthRepository,
    endpoint: String,
    callback: ResponseCallback
) {
    // No request params are sent, only the endpoint. Upstream failures go through
    // SdkErrorReporter, but collector failures do not.
    ExecuteCallCoroutine(repository, endpoint)().flowOn(Dispatchers.IO)
        .catch { error ->
            SdkErrorReporter.reportError(error, callback)
        }
        .collect(SimpleResponseCollector(callback))
}
