/*
 * Suspends while the request sends its stored recording-not-activated error through
 * sendErrorResponse.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun RecordingNotActivatedErrorPublisher(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(recordingNotActivatedPsError)
    }
}
