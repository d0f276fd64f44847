/*
 * Fetches the recording schedule on the IO dispatcher, passing responses to ResponseCollector4 and
 * exceptions to sdkErrorHandler with the same listener.
 */
package app.api

import listener.ErrorListener
import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * RecordingScheduleFetcher serves as the flow's body block.
 */
internal suspend fun ApiClient.recordingScheduleFlow(
    recordingScheduleReq: RecordingScheduleReq, callback: ErrorListener
) = flow(RecordingScheduleFetcher(this, recordingScheduleReq)).flowOn(Dispatchers.IO).catch {
    sdkErrorHandler(it, callback)
}.collect(ResponseCollector4(callback))
