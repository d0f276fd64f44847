package com.dorvobex.purplesdk.sdkmodels

/**
 * The reply to "is this code linked to a user".
 */
data class CheckUserCodeAssociated(
    var status: Boolean? = null,
    var message: String? = null
)
