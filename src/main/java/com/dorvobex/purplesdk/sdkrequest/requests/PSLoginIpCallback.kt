/*
 * Continues the login once an IP is obtained: a usable ip goes to mackeyLogin with the playlist
 * and credentials, and otherwise error code 0 is dispatched.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import app.api2.StringUtils

internal class PSLoginIpCallback(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest,
    private val username: String,
    private val password: String
) : (String) -> Unit {

    override fun invoke(ip: String) {
        // The check is StringUtils.isBlankOrNullString; with no hErrorListener set, the rejected
        // case produces no callback.
        if (!StringUtils.isBlankOrNullString(ip)){
            request.mackeyLogin(playlist, ip, username, password)
        } else {
            request.hErrorListener?.let { callback ->
                ErrorDispatcher.dispatch(null, 0, callback)
            }
        }
    }
}
