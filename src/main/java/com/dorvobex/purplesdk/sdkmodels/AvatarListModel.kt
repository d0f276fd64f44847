package com.dorvobex.purplesdk.sdkmodels

/**
 * The cloud's list of profile pictures, by group.
 */
data class AvatarListModel(
    var data: List<AvatarCategory>? = null
)
