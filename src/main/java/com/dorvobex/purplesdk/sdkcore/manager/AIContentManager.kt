package com.dorvobex.purplesdk.sdkcore.manager

/**
 * The SDK's AI search entry point, handed out by PurpleSDK.aiSearch().
 */
object AIContentManager
