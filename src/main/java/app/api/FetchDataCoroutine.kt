package app.api

import callback.SdkCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchDataCoroutine(
    private val callback: SdkCallback,
    private val repository: NetworkRepository,
    private val url: String
) {

    suspend fun run() {
        // Only the fetch runs on IO; catch covers upstream failures, not exceptions thrown by
        // Base64ResponseCollector.
        flow<String> { emit(repository.fetchString(url)) }
            .flowOn(Dispatchers.IO)
            .catch(SdkErrorForwarder(callback))
            .collect(Base64ResponseCollector(callback))
    }
}
