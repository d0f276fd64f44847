/*
 * Suspends while the request sends insufficientDataPsError back as its error response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun InsufficientDataErrorReporter(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(insufficientDataPsError)
    }
}
