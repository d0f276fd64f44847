/*
 * A callable that asks the request's recording API repository to cancel the schedule for one
 * recording id. A CancelScheduleRecordingListener built from the same request is passed as the
 * callback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

class ScheduleRecordingCanceller(val psRecordingRequest: PSRecordingRequest) :
    (String) -> Unit {
    override fun invoke(recordingId: String) {
        val apiClient = psRecordingRequest.psRecordingApiRepository
        val cancelScheduleRequestCallback =
            CancelScheduleRecordingListener(psRecordingRequest)
        apiClient.cancelScheduleRequest(
            recordingId = recordingId,
            callback = cancelScheduleRequestCallback
        )
    }
}
