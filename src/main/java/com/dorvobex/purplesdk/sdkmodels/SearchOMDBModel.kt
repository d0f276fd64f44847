package com.dorvobex.purplesdk.sdkmodels

import com.google.gson.annotations.SerializedName

/**
 * A reply of the OMDB title search.
 */
data class SearchOMDBModel(
    @SerializedName("Title") var title: String? = null,
    var imdbID: String? = null
)
