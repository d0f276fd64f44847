/*
 * Suspends while the request sends its insufficient-data error back as the error response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun InsufficientDataErrorEmitter(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(insufficientDataPsError)
    }
}
