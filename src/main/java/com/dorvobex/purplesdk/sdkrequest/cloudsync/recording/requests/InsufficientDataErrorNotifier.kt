/*
 * Suspends while the request sends its insufficient-data error as the error response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun InsufficientDataErrorNotifier(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(insufficientDataPsError)
    }
}
