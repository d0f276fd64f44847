package com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement

/**
 * A favourite as the media cloud lists it.
 */
data class MediaFavouriteModel(
    var _id: String? = null,
    var profile_id: String? = null,
    var content_id: String? = null,
    var content_type: String? = null,
    var content_url: String? = null,
    var category_id: String? = null,
    var category_title: String? = null
)
