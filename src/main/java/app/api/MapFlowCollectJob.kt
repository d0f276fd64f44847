/*
 * Sends the parameters to the endpoint on the IO dispatcher and feeds the reply to
 * LoginResponseCollector, which handles it as a login.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * onSuccess receives both the parsed login, through ResponseHandler, and every error. Upstream
 * failures go straight to onSdkError rather than through SdkErrorReporter.
 */
suspend fun MapFlowCollectJob(
        repository: AuthRepository,
        endpoint: String,
        params: Map<String, String>,
        onSuccess: ResponseCallback
    ) {
        flow {
            // FetchQueryFlow collects its inner flow into this builder's collector, so the reply
            // is emitted inside the flow block, as flow requires.
            FetchQueryFlow(
                    collector = this,
                    repository = repository,
                    endpoint = endpoint,
                    params = params
                )
        }.flowOn(Dispatchers.IO)
            .catch { onSuccess.onSdkError(it) }

            .collect(LoginResponseCollector(repository, onSuccess))
    }

/** [FetchQueryFlow] run into [collector]: sends [params] to [endpoint]. */
internal suspend fun FetchQueryFlow(
    collector: FlowCollector<Response<ResponseBody>>,
    repository: AuthRepository,
    endpoint: String,
    params: Map<String, String>
) = FetchQueryFlow(repository, endpoint, params).collect(collector)
