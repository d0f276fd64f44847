/*
 * Delivers the result of a scheduled-recording fetch to the owning PSRecordingRequest. Errors
 * follow the same mapping as the other recording listeners: code 27 for CustomException and 1
 * otherwise. A success is parsed as JSON into a GetRecordingResponse instead of being reduced to a
 * message.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import listener.ErrorListener
import com.google.gson.Gson
import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.recording.GetRecordingResponse

class FetchScheduledRecordingListener(private val request: PSRecordingRequest) : ErrorListener {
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
        // A missing response is reported as a parsing error
        if (responseObj == null) {
            request.sendErrorResponse(
                PSCloudError(
                    CustomException(),
                    24,
                    "Data parsing Exception"
                )
            )
            return
        }
        try {
            // The response is turned into a string before parsing, so a JSON string, or any object
            // whose toString yields the expected JSON, is accepted. Malformed input throws and is
            // caught below.
            val scheduledRecordingBean: GetRecordingResponse =
                Gson().fromJson(responseObj.toString(), GetRecordingResponse::class.java)
            request.sendSuccessResponse(responseObj = scheduledRecordingBean)

        } catch (ex: Exception) {
            ex.localizedMessage
            // Code 25 marks a parse failure, kept apart from code 24, which is used for a null
            // response.
            request.sendErrorResponse(
                PSCloudError(
                    CustomException(),
                    25,
                    "Data parsing Exception"
                )
            )
        }
    }

}
