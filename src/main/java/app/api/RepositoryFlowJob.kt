/*
 * Sends the parameters to the endpoint through MapRequestFlow on the IO dispatcher and gives the
 * reply to SdkResultCollector, which delegates to SdkResponseCollector. Errors upstream of collect
 * go to SdkErrorReporter, so the caller sees both outcomes only through callback.
 */
package app.api

import callback.ResponseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Returns once the flow completes, which means after the single reply has been passed on or its
 * error reported.
 */
suspend fun RepositoryFlowJob(
        scope: CoroutineScope,
        repository: ApiRepository,
        endpoint: String,
        params: Map<String, String>,
        callback: ResponseCallback
    ) {
        flow {
            // MapRequestFlow is invoked with this builder's collector, so its emission runs on IO
            // and passes the catch step, whose handler sees only errors from this block and not
            // errors from the collector.
            MapRequestFlow(
                    collector = this,
                    repository = repository,
                    endpoint = endpoint,
                    params = params
                )
        }.flowOn(Dispatchers.IO)
            .catch { error ->
                SdkErrorReporter.reportError(error, callback)
            }
            .collect(
                SdkResultCollector(
                    scope = scope,
                    callback = callback
                )
            )
    }

/** [MapRequestFlow] run into [collector]: posts [params] to [endpoint]. */
internal suspend fun MapRequestFlow(
    collector: FlowCollector<Response<ResponseBody>>,
    repository: ApiRepository,
    endpoint: String,
    params: Map<String, String>
) = MapRequestFlow(repository, endpoint, params).invoke(collector)

/** Hands the reply's text, or its error, to [callback]. */
internal class SdkResultCollector(scope: CoroutineScope, callback: ResponseCallback) :
    FlowCollector<Any?> by SdkResponseCollector(callback)
