package com.dorvobex.purplesdk.sdkmodels.cloudsync

/**
 * A device to register on the user cloud account.
 */
data class AddDeviceModel(
    var device_id: String? = null,
    var device_name: String? = null,
    var device_type: String? = null,
    var mac: String? = null
)
