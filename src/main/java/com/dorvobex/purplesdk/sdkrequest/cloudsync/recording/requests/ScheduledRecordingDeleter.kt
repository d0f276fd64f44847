/*
 * A callable that asks the request's recording API repository to remove a scheduled recording by
 * id. A DeleteScheduledRecordingListener from the same request is the callback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

class ScheduledRecordingDeleter(val psRecordingRequest: PSRecordingRequest) :
    (String) -> Unit {
    override fun invoke(recordingId: String) {
        val apiClient = psRecordingRequest.psRecordingApiRepository
        val deleteRecordingCallback =
            DeleteScheduledRecordingListener(psRecordingRequest)
        apiClient.removeScheduleRequest(
            recordingId = recordingId,
            callback = deleteRecordingCallback
        )
    }
}
