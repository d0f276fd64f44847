package com.dorvobex.purplesdk.sdkmodels.cloudsync.mediamanagement

import com.dorvobex.purplesdk.sdkmodels.DataFavouriteModel

/**
 * Favourites of a profile, to send to the media cloud in one call.
 */
data class BulkFavouriteRequest(
    var profile_id: String? = null,
    var favourites: List<DataFavouriteModel> = emptyList()
)
