package app.api

import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import listener.ErrorListener
import okhttp3.ResponseBody
import retrofit2.Response

// The request steps, catch steps and collectors of the flows of this package, under the names and
// in the call forms that those flows use. Each hands on to the piece of this package that does the work.

internal fun verifyReceiptFlow(service: ApiClient, request: VerifyReceiptReq) = service.verifyReceiptFlow(request)

internal fun errorForwarder2(callback: ErrorListener): suspend (FlowCollector<*>, Throwable) -> Unit =
    { collector, error -> ErrorForwarder2(collector, error, callback) }

internal fun tripleParamRequestJob(api: ApiClient, page: Int, pageSize: Int, query: String) =
    flow { TripleParamRequestJob(api, page, pageSize, query).run(this) }

internal fun SdkErrorHandler(callbacks: ErrorListener): suspend (FlowCollector<*>, Throwable) -> Unit =
    { _, error -> sdkErrorHandler(error, callbacks) }

internal fun ApiClient.recordingScheduleFetcher(request: RecordingScheduleReq) = flow(RecordingScheduleFetcher(this, request))

internal suspend fun Throwable.forwardCallback(callback: ErrorListener) = callback.onSdkError(this)

internal fun Throwable.forwardToResponseCallback(callback: ResponseCallback) = callback.onSdkError(this)

internal fun forwardError(error: Throwable, callback: ResponseCallback) = callback.onSdkError(error)

/** A catch step that reports the failure to [callback]. */
internal class ErrorToCallback(private val callback: ResponseCallback) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) = callback.onSdkError(error)
}

internal fun errorHandler(callback: ResponseCallback) = ErrorToCallback(callback)
internal fun catchErrors(callbacks: ResponseCallback) = ErrorToCallback(callbacks)
internal fun CollectMapResponse(callback: ResponseCallback) = ErrorToCallback(callback)
internal fun SyncPlaylistsContinuation(account: ResponseCallback) = ErrorToCallback(account)

internal fun addDeviceFlow(auth: AuthRepository, bearer: String, body: AddDeviceModel) =
    flow { AddDeviceFlow(auth, bearer, body).collect(this) }

internal fun deleteRequestFlow(service: ApiRepository, url: String) = service.deleteRequestFlow(url)

internal fun executeRequestCoroutine(service: ApiRepository, url: String) =
    flow<Response<ResponseBody>> { emit(service.psApiInterface.fetchByUrl(url).execute()) }

internal fun fetchItemsFlow(repository: AuthRepository, url: String) = ExecuteCallCoroutine(repository, url)()

internal fun mapKeyRequest(repository: AuthRepository, endpoint: String, params: Map<String, String>) =
    flow { MapKeyRequestJob(repository, endpoint, params).run(this) }

internal fun ApiCallWithParamsFlow(api: AuthRepository, query: String, params: Map<String, String>):
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit = { ApiCallWithParamsFlow(it, api, query, params) }

internal fun ApiPostWithMapFlow(api: SdkResponseHandler, querySync: String, params: Map<String, String>):
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit = { ApiPostWithMapFlow(it, api, querySync, params) }

internal fun MapBodyFlow(repository: ApiRepository, url: String, body: Map<String, Any?>):
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit = { it.emit(repository.psApiInterface.mapBody(url, body).execute()) }

internal fun MapPathRequestFlow(service: ApiRepository, url: String, query: HashMap<String, Any?>):
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit = { it.emit(service.psApiInterface.mapPath(url, query).execute()) }

internal fun MapFetchFlow(service: ApiRepository, query: String, params: HashMap<String, String>):
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit = { MapRequestJob(service, query, params).run(it) }

internal fun PostRequestFlow(repository: ApiRepository, url: String, params: Map<String, String>):
    suspend (FlowCollector<Response<ResponseBody>>) -> Unit = { repository.postRequestFlow(url, params).collect(it) }

internal class CollectMapCollector(scope: CoroutineScope, callback: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> by ResponseCollector(scope, callback)

internal class LoginCollector(callback: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> by SimpleResponseCollector(callback)

/** Hands a status reply (a string `status` is success) to [wrapped]. */
internal class FilteredSearchCollector(lifecycle: SdkResponseHandler, private val wrapped: ResponseCallback) :
    FlowCollector<Response<ResponseBody>> {
    override suspend fun emit(value: Response<ResponseBody>) =
        SdkResponseHandler.handleJsonResponse(wrapped, value.body()?.string().orEmpty())
}
