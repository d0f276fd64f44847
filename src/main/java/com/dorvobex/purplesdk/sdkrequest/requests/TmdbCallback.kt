/*
 * Forwards a TmdbModel to the fetch request's TMDB listener, and does nothing when no listener is
 * set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.tmdb_models.TmdbModel

class TmdbCallback(
    private val fetchRequest: PSFetchDataRequest,
) : (TmdbModel) -> Unit {
    override fun invoke(p0: TmdbModel) {
        fetchRequest.hTmdbListener?. invoke(p0)
    }
}
