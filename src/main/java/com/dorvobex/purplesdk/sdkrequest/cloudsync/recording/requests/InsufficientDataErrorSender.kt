/*
 * Suspends while the request sends its insufficient-data error back through sendErrorResponse.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun InsufficientDataErrorSender(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(insufficientDataPsError)
    }
}
