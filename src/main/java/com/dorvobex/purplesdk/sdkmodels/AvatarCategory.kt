package com.dorvobex.purplesdk.sdkmodels

/**
 * A named group of profile pictures.
 */
data class AvatarCategory(
    var name: String? = null,
    var items: List<AvatarItem>? = null
)
