package com.dorvobex.purplesdk.sdkmodels

/**
 * A history entry to send to the media cloud.
 */
data class UpdateHistory(
    var contentId: String? = null,
    var contentType: String? = null,
    var contentUrl: String? = null,
    var skipTime: String? = null,
    var progress: String? = null,
    var season: String? = null,
    var episode: String? = null,
    var contentImageUrl: String? = null
)
