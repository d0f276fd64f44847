package com.dorvobex.purplesdk.sdkmodels.search_tmdb

/**
 * A page of TMDB person search results.
 */
data class SearchActorTmdbModel(
    var page: Int? = null,
    var results: List<Any>? = null
)
