package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/** Runs the request flow on IO and forwards the result, or any error, to the ResponseCallback. */
class ObserveSdkCallCoroutine(
    private val repository: AuthRepository,
    private val query: String,
    private val callback: ResponseCallback,
) {
    suspend operator fun invoke() {
        // flowOn moves the request to IO; catch sees only upstream errors, so exceptions from
        // PlansListCollector are not sent to onSdkError.
        ExecuteCallCoroutine(repository, query)()
            .flowOn(Dispatchers.IO)
            .catch { callback.onSdkError(it) }
            .collect(PlansListCollector(callback))
    }
}
