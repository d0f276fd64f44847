package com.dorvobex.purplesdk.sdkmodels.tmdb_models

import com.google.gson.annotations.SerializedName

/**
 * TMDB details of a movie or series (a series' reply names them name and first_air_date).
 */
data class TmdbModel(
    var id: Int? = null,
    @SerializedName("title", alternate = ["name"]) var title: String? = null,
    var overview: String? = null,
    var poster_path: String? = null,
    var backdrop_path: String? = null,
    @SerializedName("release_date", alternate = ["first_air_date"]) var release_date: String? = null,
    var vote_average: String? = null
)
