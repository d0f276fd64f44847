package com.dorvobex.purplesdk.sdkmodels.tmdb_models

/**
 * TMDB details of a movie or series.
 */
data class TmdbModel(
    var id: Int? = null,
    var title: String? = null,
    var overview: String? = null,
    var poster_path: String? = null,
    var backdrop_path: String? = null,
    var release_date: String? = null,
    var vote_average: String? = null
)
