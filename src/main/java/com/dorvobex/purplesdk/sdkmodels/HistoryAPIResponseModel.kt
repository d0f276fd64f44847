package com.dorvobex.purplesdk.sdkmodels

/**
 * A history entry as the media cloud sends it.
 */
data class HistoryAPIResponseModel(
    var _id: String? = null,
    var profile_id: String? = null,
    var content_id: String? = null,
    var content_type: String? = null,
    var content_url: String? = null,
    var skip_time: String? = null,
    var progress: String? = null,
    var season: String? = null,
    var episode: String? = null,
    var content_image_url: String? = null,
    var updatedAt: String? = null
)
