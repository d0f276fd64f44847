/*
 * Decides whether a login request should be sent after an earlier step returns a number.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.sync.ConnectionInfoLookup
import config.OmdbRequest
import kotlinx.coroutines.runBlocking

internal class LoginRetryHandler(
    private val loginRequest: PSLoginRequest,
    private val loginData: OmdbRequest
) : (Number) -> Unit {
    override fun invoke(value: Number) {
        // Only -1 triggers the duplicate check, and every other value logs in directly.
        if (value.toLong() == -1L) {
            // runBlocking holds the calling thread until ConnectionInfoLookup returns whether a
            // connection with the same type, name, URL and credentials already exists.
            val connectionStatus = runBlocking(
                block = ConnectionInfoLookup(
                    loginRequest.psAuthData,
                    loginData.loginType,
                    loginData.playlistName,
                    loginData.domainUrl,
                    loginData.password,
                    loginData.username
                )
            )

            // A matching connection stops the login: with error 35 when loginData is marked
            // blocked, otherwise with error 3.
            if (connectionStatus) {
                if (loginData.isBlocked) {
                    loginRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, 35, it) }
                } else {
                    loginRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, 3, it) }
                }
            } else {
                // No match was found, so the login is sent and InitLoginCallback handles its
                // result.
                loginRequest.psApiRepository.login(loginData, InitLoginCallback(loginData, loginRequest))
            }
        } else {
            loginRequest.psApiRepository.login(loginData, InitLoginCallback(loginData, loginRequest))
        }
    }
}
