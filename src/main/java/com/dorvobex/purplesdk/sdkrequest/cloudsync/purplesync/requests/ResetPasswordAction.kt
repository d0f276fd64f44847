/*
 * Sends a password reset: email, new password and its confirmation go to ResetPasswordCall as
 * parameters, and the call is launched in the cloud repository's coroutine scope, returning at
 * once; results reach ResetPasswordCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.ResetPasswordCall
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class ResetPasswordAction(
    private val request: PULoginRequest
) : (String, String, String, String) -> Unit {

    override fun invoke(
        baseUrl: String,
        email: String,
        newPassword: String,
        confirmPassword: String
    ) {
        // Both password values go into the map unchanged.
        val params = mapOf(
            "email" to email,
            "new_password" to newPassword,
            "confirm_password" to confirmPassword
        )
        val repository = request.psCloudApiRepository
        val url = ApiEndpoints.resetPasswordUrl(baseUrl)
        val callback = ResetPasswordCallback(request)
        repository.scope.launch(block = ResetPasswordCall(repository, url, params, callback))
    }
}
