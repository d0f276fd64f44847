package com.dorvobex.purplesdk.sdkmodels

/**
 * The error reply to "is this code linked to a user".
 */
data class CheckUserCodeAssociatedError(
    var error: String? = null,
    var message: String? = null
)
