/*
 * Changes the cloud password: the current and new passwords go into a parameter map that
 * MapFlowJob sends, inside the login repository's scope, to the change-password endpoint,
 * reporting to ChangePasswordCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.MapFlowJob
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class ChangePasswordCloudRequest(val loginRequest: PULoginRequest) : (String, String, String) -> Unit {
    override fun invoke(baseUrl: String, currentPassword: String, newPassword: String) {
        val params = mapOf(
            "current_password" to currentPassword,
            "new_password" to newPassword
        )
        val repository = loginRequest.psCloudApiRepository
        repository.scope.launch(
            block = { MapFlowJob(
                repository,
                ApiEndpoints.changePasswordUrl(baseUrl),
                params,
                ChangePasswordCallback(loginRequest)
            ) }
        )
    }
}
