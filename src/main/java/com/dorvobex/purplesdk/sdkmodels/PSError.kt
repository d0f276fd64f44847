package com.dorvobex.purplesdk.sdkmodels

/**
 * An SDK failure: the cause, if any, and the SDK's error code.
 */
data class PSError(
    var t: Throwable? = null,
    var errorCode: Int = 0
)
