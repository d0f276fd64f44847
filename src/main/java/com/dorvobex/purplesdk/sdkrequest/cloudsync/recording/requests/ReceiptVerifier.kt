/*
 * A callable that sends a receipt-verification body to the request's recording API repository. The
 * call is made without suspending, and the reply goes to a VerifyReceiptListener built from the
 * same request.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.recording.requests

import com.dorvobex.purplesdk.sdkmodels.recording.VerifyReceiptReq

class ReceiptVerifier(val psRecordingRequest: PSRecordingRequest) :
    (VerifyReceiptReq) -> Unit {
    override fun invoke(verifyReceiptReq: VerifyReceiptReq) {
        val apiClient = psRecordingRequest.psRecordingApiRepository
        // A new listener is built on each invocation.
        val verifyReceiptCallback = VerifyReceiptListener(psRecordingRequest)
        apiClient.sendVerifyReceiptRequest(
            body = verifyReceiptReq,
            callback = verifyReceiptCallback
        )
    }
}
