package app.api

import callback.ResponseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ParamsFlowJob(
        repository: ApiRepository,
        callKey: String,
        requestParams: Map<String, String>,
        callback: ResponseCallback
    ) {
        // flowOn moves only the ParamsDataSource work onto IO. catch sees upstream failures only,
        // so an exception thrown in CallbackCollector is not reported.
        flow {
            ParamRequestJob(repository, callKey, requestParams).run(this)
        }.flowOn(Dispatchers.IO)
            .catch { error -> SdkErrorReporter.reportError(error, callback) }

            .collect(StringResponseCollector2(callback))
    }
