/*
 * Launches an account deletion call in the cloud repository's coroutine scope and returns at once;
 * the outcome reaches the request only through DeleteAccountCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.DeleteAccountCall
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class DeleteAccountAction(
    private val request: PULoginRequest
) : (String) -> Unit {

    override fun invoke(baseUrl: String) {
        val repository = request.psCloudApiRepository
        val url = ApiEndpoints.deleteAccountUrl(baseUrl)
        val callback = DeleteAccountCallback(request)
        repository.scope.launch(block = DeleteAccountCall(repository, url, callback))
    }
}
