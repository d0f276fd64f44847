package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun MapFlowCollectJob(
        repository: AuthRepository,
        endpoint: String,
        params: Map<String, String>,
        onSuccess: ResponseCallback
    ) {
        // This has the same shape as MapFlowJob, but the collector also needs the repository to
        // parse the login body. It catches upstream errors only.
        flow {
            FetchQueryFlow(repository, endpoint, params).collect(this)
        }.flowOn(Dispatchers.IO)
            .catch { onSuccess.onSdkError(it) }

            .collect(LoginResponseCollector(repository, onSuccess))
    }
