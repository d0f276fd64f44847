/*
 * Sends a QR login code to the given URL as a multipart form field named "code" and routes the
 * reply to PsLoginInit16Callback. It passes a null psApiUrl, unlike the credential login.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import okhttp3.MultipartBody

internal class QrCodeLoginAction(
    private val loginRequest: PSLoginRequest,
    private val loginData: OmdbRequest
) : (String, String) -> Unit {
    override fun invoke(url: String, code: String) {
        loginRequest.psApiRepository.postRequest(
            url = url,
            params = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("code", code)
                .build(),
            psApiUrl = null,
            callback = PsLoginInit16Callback(loginRequest, loginData)
        )
    }
}
