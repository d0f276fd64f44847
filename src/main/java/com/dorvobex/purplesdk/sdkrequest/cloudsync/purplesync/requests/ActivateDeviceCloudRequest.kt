/*
 * Sends a device activation: the device and plan ids become a parameter map, and a coroutine on
 * the repository's scope passes it, with the activation endpoint built from baseUrl, to
 * loginCollectFlow, reporting to ActivateDeviceCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.loginCollectFlow
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class ActivateDeviceCloudRequest(val deviceRequest: PUDeviceRequest) : (String, String, String) -> Unit {
    override fun invoke(baseUrl: String, hDeviceId: String, hPlanId: String) {
        val params = mapOf(
            "device_id" to hDeviceId,
            "plan_id" to hPlanId
        )
        val repository = deviceRequest.psCloudApiRepository
        // invoke returns at once; the network work runs later inside the repository's scope.
        repository.scope.launch(
            block = { repository.loginCollectFlow(
                ApiEndpoints.deviceActiveUrl(baseUrl),
                params,
                ActivateDeviceCallback(deviceRequest)
            ) }
        )
    }
}
