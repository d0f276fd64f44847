/*
 * Suspends while the request sends its recording-not-activated error as the error response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun RecordingNotActivatedErrorHandler(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(recordingNotActivatedPsError)
    }
}
