/*
 * Launches a deletion for the given device id in the cloud repository's coroutine scope and
 * returns at once; the outcome reaches the request only through DeleteDeviceCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import cloudapi.DeleteDeviceCall
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class DeleteDeviceCloudAction(
    private val request: PUDeviceRequest
) : (String, String) -> Unit {

    override fun invoke(baseUrl: String, hDeviceId: String) {
        val repository = request.psCloudApiRepository
        val url = ApiEndpoints.deleteDeviceUrl(baseUrl, hDeviceId)
        val callback = DeleteDeviceCallback(request)
        repository.scope.launch(block = DeleteDeviceCall(repository, url, callback))
    }
}
