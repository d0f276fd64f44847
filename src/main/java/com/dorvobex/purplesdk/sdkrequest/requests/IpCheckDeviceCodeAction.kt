/*
 * Starts a device-code login with a GET request to a fixed IP-check address. The device code and
 * app name go into PSLoginDeviceCallback, which handles the reply.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

internal class IpCheckDeviceCodeAction(
    private val loginRequest: PSLoginRequest,
    private val loginData: OmdbRequest
) : (String, String) -> Unit {
    override fun invoke(deviceCode: String, appName: String) {
        loginRequest.psApiRepository.getRequest(
            PSLoginDeviceCallback(loginRequest, loginData, deviceCode, appName),
            "https://checkip.justwatch.com/"
        )
    }
}
