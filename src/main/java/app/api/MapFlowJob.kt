/*
 * Sends the parameters to the endpoint through CachedParamFetcher on the IO dispatcher and passes
 * the reply to ResponseForwarder, which only delegates to SimpleResponseCollector.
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
 * Has the same shape as MapFlowCollectJob but uses a different fetcher and collector, so the reply
 * is forwarded as it is and is not parsed as a login. Upstream failures reach onSdkError directly.
 */
suspend fun MapFlowJob(
        repository: AuthRepository,
        endpoint: String,
        params: Map<String, String>,
        onSuccess: ResponseCallback
    ) {
        flow {
            // The flow from fetch() is collected into this builder's collector, so its emissions
            // leave through flowOn(Dispatchers.IO) and the catch step before reaching the
            // collector.
            CachedParamFetcher(
                    collector = this,
                    repository = repository,
                    endpoint = endpoint,
                    params = params
                )
        }.flowOn(Dispatchers.IO)
            .catch { onSuccess.onSdkError(it) }

            .collect(ResponseForwarder(onSuccess))
    }

/** [CachedParamFetcher] run into [collector]: sends [params] to [endpoint]. */
internal suspend fun CachedParamFetcher(
    collector: FlowCollector<Response<ResponseBody>>,
    repository: AuthRepository,
    endpoint: String,
    params: Map<String, String>
) = CachedParamFetcher(repository, endpoint, params).fetch().collect(collector)

/** Hands the reply's text, or its error, to [onSuccess]. */
internal class ResponseForwarder(onSuccess: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> by SimpleResponseCollector(onSuccess)
