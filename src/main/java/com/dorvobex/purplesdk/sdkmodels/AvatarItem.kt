package com.dorvobex.purplesdk.sdkmodels

/**
 * A profile picture that can be chosen.
 */
data class AvatarItem(
    var imageUrl: String? = null
)
