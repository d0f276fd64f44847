/*
 * Forwards a TMDB search result to the request's TMDB search listener, if one is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel

class TmdbSearchResultCallback(private val request: PSFetchDataRequest) : Function1<SearchTmdbModel, Unit> {

    override fun invoke(it: SearchTmdbModel) {
        request.hTmdbSearchListener?.invoke(it)
    }
}
