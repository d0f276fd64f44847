package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import za.D_2

internal class QrCodeLoginAction(
    private val loginRequest: PSLoginRequest,
    private val loginData: OmdbRequest
) : (String, String) -> Unit {
    /**
     * Sends only the "code" parameter, and psApiUrl is null here, unlike the credential login.
     */
    override fun invoke(url: String, code: String) {
        loginRequest.psApiRepository.postRequest(
            url = url,
            params = D_2.a_2().g(D_2.m)
                .a("code", code)
                .f(),
            psApiUrl = null,
            callback = PsLoginInit16Callback(loginRequest, loginData)
        )
    }
}
