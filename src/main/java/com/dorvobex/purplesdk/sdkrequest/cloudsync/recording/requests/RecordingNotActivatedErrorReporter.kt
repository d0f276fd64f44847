/*
 * Suspends while the request sends its recording-not-activated error back as the response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun RecordingNotActivatedErrorReporter(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(recordingNotActivatedPsError)
    }
}
