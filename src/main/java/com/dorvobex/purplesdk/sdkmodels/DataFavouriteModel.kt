package com.dorvobex.purplesdk.sdkmodels

/**
 * A favourite as the media cloud sends and receives it.
 */
data class DataFavouriteModel(
    var profile_id: String? = null,
    var content_id: String? = null,
    var content_type: String? = null,
    var content_url: String? = null,
    var category_id: String? = null,
    var category_title: String? = null,
    var favourite_id: String? = null
)
