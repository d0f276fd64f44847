/*
 * Passes the outcome of deleting a scheduled recording to the owning PSRecordingRequest.
 * CustomException failures map to PSCloudError code 27 with the exception message, and other
 * throwables map to code 1. A success becomes the parsed message string, which is empty when none
 * is found.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import listener.ErrorListener
import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkmodels.PSCloudError

class DeleteScheduledRecordingListener(private val request: PSRecordingRequest) : ErrorListener {
    override suspend fun onSdkError(ex: Throwable) {
        if (ex is CustomException) {
            request.sendErrorResponse(
                PSCloudError(
                    ex,
                    27,
                    ex.message
                )
            )
        } else request.sendErrorResponse(PSCloudError(ex, 1))
    }

    override suspend fun onSdkResponse(responseObj: Any?) {
        val message = request.fetchMsgFromResponse(responseObj)
        request.sendSuccessResponse(responseObj = message)
    }

}
