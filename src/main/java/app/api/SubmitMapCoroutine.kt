package app.api

import kotlinx.coroutines.flow.flow
import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Submits parameters to the API and collects string responses.
 * Uses ParamRequestJob for the flow, StringResponseCollector2 for handling.
 */
class SubmitMapCoroutine(
    private val repository: ApiRepository,
    private val endpoint: String,
    private val params: Map<String, String>,
    private val callback: ResponseCallback,
) {
    suspend operator fun invoke() {
        // The request runs on IO; errors raised while requesting reach onSdkError, while those
        // from StringResponseCollector2 propagate to the caller.
        flow { ParamRequestJob(repository, endpoint, params).run(this) }
            .flowOn(Dispatchers.IO)
            .catch { callback.onSdkError(it) }
            .collect(StringResponseCollector2(callback))
    }
}
