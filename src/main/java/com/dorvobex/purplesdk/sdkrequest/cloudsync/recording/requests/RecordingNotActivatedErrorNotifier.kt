/*
 * Suspends while the request sends recordingNotActivatedPsError back as its error response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun RecordingNotActivatedErrorNotifier(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(recordingNotActivatedPsError)
    }
}
