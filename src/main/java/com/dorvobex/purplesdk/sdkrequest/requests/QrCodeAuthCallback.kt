package com.dorvobex.purplesdk.sdkrequest.requests

import device.DeviceInfo
import okhttp3.MultipartBody

// Posts the scanned code as a multipart form to the given url.
class QrCodeAuthCallback(
    private val request: PSAuthRequest,
    private val listener: DeviceInfo,
) : (String, String) -> Unit {
    /**
     * The code is sent as one form field named "code". The listener only goes to the response
     * handler.
     */
    override fun invoke(url: String, code: String) {
        request.psApiRepository.post(
            url,
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("code", code)
                .build(),
            null,
            `PSAuthRequest$init$2$1`(request, listener)
        )
    }
}
