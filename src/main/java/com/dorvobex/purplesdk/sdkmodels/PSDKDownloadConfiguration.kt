package com.dorvobex.purplesdk.sdkmodels

/**
 * Settings of the SDK's download manager.
 */
data class PSDKDownloadConfiguration(
    var enableLogs: Boolean = false,
    var maxAttempt: Int = 0,
    var enableAutoStart: Boolean = false,
    var concurrentLimit: Int = 0,
    var pauseAllAfterInitialize: Boolean = false
)
