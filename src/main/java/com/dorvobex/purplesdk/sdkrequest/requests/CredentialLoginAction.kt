package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import app.api2.ApiEndpoints
import okhttp3.MultipartBody

/**
 * Posts the id and pin as the "userid" and "pwd" form parameters; PsLoginInit14Callback handles
 * the response.
 */
internal class CredentialLoginAction(
    private val loginRequest: PSLoginRequest,
    private val loginData: OmdbRequest
) : (String, String, String) -> Unit {
    override fun invoke(url: String, id: String, pin: String) {
        loginRequest.psApiRepository.postRequest(
            url = url,
            params = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", id)
                .addFormDataPart("pwd", pin)
                .build(),
            psApiUrl = ApiEndpoints.userPinUrl(url, id, pin),
            callback = PsLoginInit14Callback(loginRequest, loginData)
        )
    }
}
