package com.dorvobex.purplesdk.sdkcore.manager

/**
 * The SDK's recording entry point, handed out by PurpleSDK.getRecordingManager().
 */
object RecordingManager
