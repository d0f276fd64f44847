package com.dorvobex.purplesdk.sdkmodels.search_tmdb

/**
 * A page of TMDB search results.
 */
data class SearchTmdbModel(
    var page: Int? = null,
    var results: List<Any>? = null
)
