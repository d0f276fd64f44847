/*
 * Wraps a recording HttpClient and fires each recording request on its own coroutine in a shared
 * background scope, so callers get a Job back instead of waiting. Cancel and remove build a
 * one-shot flow around the blocking execute and route it through send. send moves the work to IO,
 * turns thrown errors into onSdkError and gives the response to CloseableResponseCollector.
 */
package app.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.network.HttpClient
import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import listener.ErrorListener

/**
 * Holds the recording interface and a background CoroutineScope.
 */
class ApiClient(
    recordingInterface: HttpClient,
) {

    internal val recorder: HttpClient = recordingInterface
    /**
     * SupervisorJob keeps one failed request from cancelling the scope and the other requests
     * launched in it.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /** Emits the reply of the recording search for [query]. */
    fun search(query: String) = flow { emit(recorder.search(query).execute()) }

    fun sendRecordingScheduleRequest(body: RecordingScheduleReq, callback: ErrorListener) =
        scope.launch { recordingScheduleFlow(body, callback) }

    fun getRecordingRequest(page: Int, pageSize: Int, status: String, callback: ErrorListener) =
        scope.launch { pagedCollectFlow(this@ApiClient, page, pageSize, status, callback) }

    fun sendVerifyReceiptRequest(body: VerifyReceiptReq, callback: ErrorListener) =
        scope.launch { verifyReceiptFlow2(this@ApiClient, body, callback) }

    fun cancelScheduleRequest(recordingId: String, callback: ErrorListener) =
        scope.launch { send(flow { emit(recorder.cancelSchedule(recordingId).execute()) }, callback) }

    fun removeScheduleRequest(recordingId: String, callback: ErrorListener) =
        scope.launch { send(flow { emit(recorder.removeSchedule(recordingId).execute()) }, callback) }

    /** Runs [request] on IO and hands its reply, or its failure, to [callback]. */
    private suspend fun send(request: kotlinx.coroutines.flow.Flow<retrofit2.Response<okhttp3.ResponseBody>>, callback: ErrorListener) =
        request.flowOn(Dispatchers.IO).catch { callback.onSdkError(it) }.collect(CloseableResponseCollector(callback))
}
