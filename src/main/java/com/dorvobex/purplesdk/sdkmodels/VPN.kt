package com.dorvobex.purplesdk.sdkmodels

/**
 * A VPN server the app can connect through.
 */
data class VPN(
    var name: String? = null,
    var country: String? = null,
    var config_url: String? = null,
    var username: String? = null,
    var password: String? = null
)
