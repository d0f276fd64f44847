/*
 * A callable that sends a recording-schedule body to the request's recording API repository. A new
 * CreateScheduleRecordingListener, bound to the same request, is passed as the callback for the
 * reply.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import com.dorvobex.purplesdk.sdkmodels.recording.RecordingScheduleReq

class ScheduleRecordingCreator(val psRecordingRequest: PSRecordingRequest) : (RecordingScheduleReq) -> Unit {
    override fun invoke(recordingScheduleReq: RecordingScheduleReq) {
        val apiClient = psRecordingRequest.psRecordingApiRepository
        val scheduleRecordingCallback = CreateScheduleRecordingListener(psRecordingRequest)

        apiClient.sendRecordingScheduleRequest(
            body = recordingScheduleReq,
            callback = scheduleRecordingCallback
        )
    }
}
