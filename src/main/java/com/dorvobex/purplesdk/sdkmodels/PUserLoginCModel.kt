package com.dorvobex.purplesdk.sdkmodels

/**
 * The user-cloud credentials kept to sign in again when the token expires.
 */
data class PUserLoginCModel(
    var email: String? = null,
    var password: String? = null
)
