package com.dorvobex.purplesdk.sdkmodels

/**
 * A device of the user cloud account.
 */
data class SingleDeviceInfo(
    var device_id: String? = null,
    var device_name: String? = null,
    var device_type: String? = null,
    var created_at: String? = null
)
