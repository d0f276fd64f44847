/*
 * Sends the request parameters to callKey through ParamRequestJob on the IO dispatcher and hands
 * the reply to CallbackCollector, which delegates all its work to StringResponseCollector2.
 * Failures raised upstream of collect are reported through SdkErrorReporter.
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
 * Suspends until the single reply has been handled or its error reported; results reach the caller
 * only through callback.
 */
suspend fun ParamsFlowJob(
        repository: ApiRepository,
        callKey: String,
        requestParams: Map<String, String>,
        callback: ResponseCallback
    ) {
        flow {
            // ParamRequestJob.run writes into this builder's collector, so the reply is produced
            // on IO and then delivered by flowOn to CallbackCollector in the caller's context.
            ParamsDataSource(
                    collector = this,
                    repository = repository,
                    callKey = callKey,
                    requestParams = requestParams
                )
        }.flowOn(Dispatchers.IO)
            .catch { error -> SdkErrorReporter.reportError(error, callback) }

            .collect(CallbackCollector(callback))
    }

/** Posts [requestParams] as a form to [callKey] and emits the reply into [collector]. */
internal suspend fun ParamsDataSource(
    collector: FlowCollector<Response<ResponseBody>>,
    repository: ApiRepository,
    callKey: String,
    requestParams: Map<String, String>
) = ParamRequestJob(repository, callKey, requestParams).run(collector)

/** Hands the reply's text, or its error, to [callback]. */
internal class CallbackCollector(callback: ResponseCallback) : FlowCollector<Any?> by StringResponseCollector2(callback)
