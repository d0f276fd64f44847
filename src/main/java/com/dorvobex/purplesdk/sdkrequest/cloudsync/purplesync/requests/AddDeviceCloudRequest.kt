/*
 * Starts a coroutine on the device request's repository scope that hands the add-device model and
 * the endpoint built from baseUrl to addDeviceFlow2, with AddDeviceCallback receiving the outcome.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.addDeviceFlow2
import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

class AddDeviceCloudRequest(val deviceRequest: PUDeviceRequest) : (String, AddDeviceModel) -> Unit {
    override fun invoke(baseUrl: String, addDeviceModel: AddDeviceModel) {
        val repository = deviceRequest.psCloudApiRepository
        repository.scope.launch(
            block = { addDeviceFlow2(repository, ApiEndpoints.addDeviceUrl(baseUrl), addDeviceModel, AddDeviceCallback(deviceRequest)) }
        )
    }
}
