package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.AddDeviceFlow2
import com.dorvobex.purplesdk.sdkmodels.cloudsync.AddDeviceModel
import app.api2.ApiEndpoints.addDeviceUrl
import kotlinx.coroutines.launch

class AddDeviceCloudRequest(val deviceRequest: PUDeviceRequest) : (String, AddDeviceModel) -> Unit {
    override fun invoke(baseUrl: String, addDeviceModel: AddDeviceModel) {
        val repository = deviceRequest.psCloudApiRepository
        repository.scope.launch(
            block = AddDeviceFlow2(repository, baseUrl.addDeviceUrl(), addDeviceModel, AddDeviceCallback(deviceRequest))
        )
    }
}
