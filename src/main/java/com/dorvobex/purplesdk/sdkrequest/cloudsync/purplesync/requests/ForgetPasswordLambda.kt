/*
 * Sends a forgot-password request. It posts a map whose only field is the email to the
 * forgot-password endpoint built from the given base URL, and ForgetPasswordCloudUserCallback
 * handles the reply.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api2.ApiEndpoints

class ForgetPasswordLambda(private val request: PULoginRequest): (String, String) -> Unit {
    override fun invoke(baseUrl: String, email: String) {
        val forgetPassHashmap = mapOf(
            "email" to email
        )
        request.psCloudApiRepository.executor(
            ApiEndpoints.forgotPasswordUrl(baseUrl),
            forgetPassHashmap,
            ForgetPasswordCloudUserCallback(request)
        )
    }
}
