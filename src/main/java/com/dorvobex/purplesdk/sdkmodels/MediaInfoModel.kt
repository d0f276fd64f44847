package com.dorvobex.purplesdk.sdkmodels

/**
 * Details of a movie or series shown on its detail screen.
 */
data class MediaInfoModel(
    var name: String? = null,
    var rating: String? = null,
    var plot: String? = null,
    var casts: String? = null,
    var director: String? = null,
    var genre: String? = null,
    var backdrop_path: String? = null,
    var streamId: String? = null,
    var release_year: String? = null,
    /** A series' episodes, season after season. */
    var episodes: List<Episodes>? = null
)
