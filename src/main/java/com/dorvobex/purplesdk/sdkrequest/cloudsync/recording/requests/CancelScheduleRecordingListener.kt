/*
 * Routes the result of a cancel-schedule call back to the owning PSRecordingRequest. A
 * CustomException becomes PSCloudError code 27 with its message, and any other throwable becomes
 * code 1. A success is reduced to the message string parsed from the response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import listener.ErrorListener
import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkmodels.PSCloudError

class CancelScheduleRecordingListener(private val request: PSRecordingRequest) : ErrorListener {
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
