package com.dorvobex.purplesdk.sdkmodels

/**
 * The list of VPN servers.
 */
data class VpnModel(
    var vpnList: List<VPN>? = null
)
