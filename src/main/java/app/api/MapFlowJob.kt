package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun MapFlowJob(
        repository: AuthRepository,
        endpoint: String,
        params: Map<String, String>,
        onSuccess: ResponseCallback
    ) {
        // Failures from CachedParamFetcher reach onSdkError. Exceptions thrown inside
        // ResponseForwarder are not caught here and propagate to the caller.
        CachedParamFetcher(repository, endpoint, params).fetch().flowOn(Dispatchers.IO)
            .catch { onSuccess.onSdkError(it) }

            .collect(SimpleResponseCollector(onSuccess))
    }
