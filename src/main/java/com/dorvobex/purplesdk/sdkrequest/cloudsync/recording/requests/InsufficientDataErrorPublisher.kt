/*
 * Suspends while the request sends its stored insufficient-data error through sendErrorResponse.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

suspend fun InsufficientDataErrorPublisher(psRecordingRequest: PSRecordingRequest) {
    psRecordingRequest.run {
        sendErrorResponse(insufficientDataPsError)
    }
}
