/*
 * Receives the resolved IP. A non-blank IP continues device login with the stored credentials and
 * the device pin, falling back to "1234" when the pin is null. A blank IP dispatches an error only
 * if an error listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest

class IpCheckCallback(
    private val request: PSLoginRequest,
    private val deviceInfo: OmdbRequest,
    private val loginName: String,
    private val password: String,
) : (String) -> Unit {
    override fun invoke(ip: String) {
        if (!ip.isBlank()) {
            request.activateDeviceLogin(
                deviceInfo, ip, loginName, password,
                deviceInfo.pinCode ?: "1234"
            )
        } else {
            request.hErrorListener?.let { ErrorDispatcher.dispatch(null, 0, it) }
        }
    }
}
