/*
 * Handles the response of one DNS login attempt: valid JSON stops all attempts, and otherwise it
 * retries with the state's action or, on the last item, reports failure.
 */
package app.api

import callback.SdkCallback
import app.api2.validateJsonResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Collects DNS responses and processes them.
 */
class DnsRetryCollector(
        private val scope: CoroutineScope,
        private val callback: SdkCallback,
        private val state: DnsInfoModel,
        private val repository: NetworkRepository,
        private val index: Int,
        private val items: List<*>
) : FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) {
        handleResponse(value)
    }

    /**
     * index equals items.size - 1 only for the last item, for example index 2 of 3 items.
     */
    suspend fun handleResponse(httpResponse: Response<ResponseBody>) {
        // jsonStr is null when the body is null or when validation yields null.
        val jsonStr = httpResponse.body()?.use { responseBody ->
            validateJsonResponse(responseBody, httpResponse.code())
        }
        if (jsonStr != null) {
            callback.onSdkResponseWithDns(jsonStr, state)
            // Cancels the repository scope's job, which stops every coroutine running under it.
            repository.scope.coroutineContext.cancel(CancellationException("cancel scope manually when DNS login via POST"))
        } else {
            if (state.action.isNotEmpty()) {
                repository.executeRequest(state, index == items.size - 1, callback)
            } else
                if (index == items.size - 1)
                    // Items that are not last and have no action report nothing.
                    callback.onSdkError(
                            Throwable()
                    )
        }
    }
}
