package com.dorvobex.purplesdk.sdkmodels

/**
 * The media-cloud credentials kept to sign in again when the token expires.
 */
data class PMediaDataLoginCModel(
    var userName: String? = null,
    var password: String? = null
)
