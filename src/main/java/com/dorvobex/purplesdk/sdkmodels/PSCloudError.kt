package com.dorvobex.purplesdk.sdkmodels

/**
 * A cloud-sync failure: the cause, the SDK's error code and the message to show.
 */
data class PSCloudError(
    var t: Throwable? = null,
    var errorCode: Int = 0,
    var errorMsg: String? = null
)
