/*
 * Suspends while the request sends its recording-not-activated error through sendErrorResponse.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun RecordingNotActivatedErrorSender(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(recordingNotActivatedPsError)
    }
}
