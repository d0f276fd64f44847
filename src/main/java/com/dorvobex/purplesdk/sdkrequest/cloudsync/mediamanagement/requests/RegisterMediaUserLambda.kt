/*
 * Signs up a new media management user by posting the username and password as a two-field map to
 * the sign-up url. The submit coroutine is invoked inside a coroutine launched on the repository
 * scope, so RegisterMediaUserCallback sees the response after invoke has returned.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.SubmitMapCoroutine
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * Registers a media management user with the given credentials.
 */
class RegisterMediaUserLambda(
    val request: PMediaMCloudLoginRequest,
) : Function3<String, String, String, Unit> {
    override fun invoke(
        baseUrl: String,
        userName: String,
        password: String,
    ) {
        val map = mapOf(
            "username" to userName,
            "password" to password,
        )
        val apiRepository = request.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.signUpUrl(baseUrl)
        val registerMediaUserCallback = RegisterMediaUserCallback(request)
        apiRepository.scope.launch { SubmitMapCoroutine(apiRepository, url, map, registerMediaUserCallback).invoke() }
    }
}
