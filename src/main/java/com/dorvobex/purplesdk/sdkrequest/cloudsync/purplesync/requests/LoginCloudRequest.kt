/*
 * Logs in to the cloud: email and password are stored through PSPrefs, then a coroutine on the
 * login repository's scope runs MapFlowCollectJob against the login endpoint, with LoginCallback
 * handling the response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.MapFlowCollectJob
import com.dorvobex.purplesdk.sdkmodels.PUserLoginCModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class LoginCloudRequest(val loginRequest: PULoginRequest) : (String, String, String) -> Unit {
    override fun invoke(baseUrl: String, email: String, password: String) {
        val params = mapOf(
            "email" to email,
            "password" to password
        )
        val cred = PUserLoginCModel(
            email,
            password
        )
        // Saved before the request launches, so the stored values are set even if the login later
        // fails.
        PSPrefs.savePurpleUserLoginCModel(cred)
        val repository = loginRequest.psCloudApiRepository
        repository.scope.launch(
            block = { MapFlowCollectJob(
                repository,
                ApiEndpoints.loginUrl(baseUrl),
                params,
                LoginCallback(loginRequest)
            ) }
        )
    }
}
