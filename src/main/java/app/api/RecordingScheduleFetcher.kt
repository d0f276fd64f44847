/*
 * Sends the recording schedule request through the client's recorder and emits the single raw
 * Retrofit response into the collector.
 */
package app.api

import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Scheduling API flow for recordings via ApiClient.
 */
internal class RecordingScheduleFetcher(
    val client: ApiClient,
    val request: RecordingScheduleReq,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) {
        // execute() blocks until the server replies, and its exceptions propagate out of invoke.
        collector.emit(client.recorder.scheduleRecording(request).execute())
    }
}
