/*
 * Reports a create-schedule call to the owning PSRecordingRequest. A CustomException is sent as
 * PSCloudError code 27 carrying its message, and any other failure as code 1. A response is
 * forwarded only as the text that fetchMsgFromResponse extracts from it.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import listener.ErrorListener
import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkmodels.PSCloudError

class CreateScheduleRecordingListener(private val request: PSRecordingRequest) : ErrorListener {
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
