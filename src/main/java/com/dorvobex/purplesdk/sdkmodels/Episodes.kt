package com.dorvobex.purplesdk.sdkmodels

/**
 * An episode of a series.
 */
data class Episodes(
    var id: String? = null,
    var episode_num: String? = null,
    var title: String? = null,
    var container_extension: String? = null,
    var season: String? = null,
    var streamId: String? = null
)
