/*
 * Sends a sign-up: the name, email and password become parameters and the call is launched in the
 * cloud repository's coroutine scope, returning at once; results reach RegisterCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.RegisterCall
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class RegisterUserAction(
    private val request: PULoginRequest
) : (String, String, String, String, String) -> Unit {

    override fun invoke(
        baseUrl: String,
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ) {
        // Map keys are the parameter names passed to RegisterCall; the password is passed as
        // given.
        val params = mapOf(
            "first_name" to firstName,
            "last_name" to lastName,
            "email" to email,
            "password" to password
        )
        val repository = request.psCloudApiRepository
        val url = ApiEndpoints.registerUrl(baseUrl)
        val callback = RegisterCallback(request)
        repository.scope.launch(block = RegisterCall(repository, url, params, callback))
    }
}
