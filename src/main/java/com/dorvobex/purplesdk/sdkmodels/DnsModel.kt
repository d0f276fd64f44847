package com.dorvobex.purplesdk.sdkmodels

/**
 * One DNS of the code-mode list in the remote config.
 */
data class DnsModel(
    var mDnsId: String? = null,
    var mDnsTitle: String? = null,
    var mUrl: String = ""
)
