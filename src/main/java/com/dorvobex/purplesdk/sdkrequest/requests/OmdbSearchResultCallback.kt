/*
 * Forwards an OMDB search result to the request's OMDB search listener, if one is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel

class OmdbSearchResultCallback (private val request: PSFetchDataRequest) : Function1<SearchOMDBModel, Unit> {

    override fun invoke(it: SearchOMDBModel) {
        request.hOmdbSearchListener?.invoke(it)
    }
}
