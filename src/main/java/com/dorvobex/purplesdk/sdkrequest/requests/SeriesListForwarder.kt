/*
 * Passes a fetched series list on to the request's actors-series listener, and drops the list when
 * no listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel

internal class SeriesListForwarder(
    private val fetchDataRequest: PSFetchDataRequest
) : (ArrayList<SeriesModel>) -> Unit {
    override fun invoke(list: ArrayList<SeriesModel>) {
        fetchDataRequest.hActorsSeriesListener?.invoke(list)
    }
}
