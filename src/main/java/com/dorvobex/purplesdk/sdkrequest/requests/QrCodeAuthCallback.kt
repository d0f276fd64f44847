package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import okhttp3.MultipartBody

// Posts the scanned code as a multipart form to the given url.
class QrCodeAuthCallback(
    private val request: PSAuthRequest,
    private val listener: OmdbRequest,
) : (String, String) -> Unit {
    /**
     * The code is sent as one form field named "code". The listener only goes to the response
     * handler.
     */
    override fun invoke(url: String, code: String) {
        request.psApiRepository.postRequest(
            url,
            MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("code", code)
                .build(),
            null,
            PsAuthInit2Callback(request, listener)
        )
    }
}
