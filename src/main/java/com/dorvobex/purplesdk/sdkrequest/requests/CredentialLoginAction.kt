/*
 * Sends a user id and PIN login as a POST to the given URL, with the id and PIN under the "userid"
 * and "pwd" keys. The psApiUrl is built from the same three values, and PsLoginInit14Callback
 * receives the reply together with the shared login data.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import util.userIdPwdUrl
import za.D_2

internal class CredentialLoginAction(
    private val loginRequest: PSLoginRequest,
    private val loginData: OmdbRequest
) : (String, String, String) -> Unit {
    override fun invoke(url: String, id: String, pin: String) {
        loginRequest.psApiRepository.postRequest(
            url = url,
            params = D_2.a_2().g(D_2.m)
                .a("userid", id)
                .a("pwd", pin)
                .f(),
            psApiUrl = userIdPwdUrl(url, id, pin),
            callback = PsLoginInit14Callback(loginRequest, loginData)
        )
    }
}
