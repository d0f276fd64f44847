/*
 * Forwards a loaded list of VodModel items to the request's actors VOD listener, and does nothing
 * if no listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel

class ActorsVodListCallback(private val request: PSFetchDataRequest) : Function1<ArrayList<VodModel>, Unit> {

    override fun invoke(list: ArrayList<VodModel>) {
        request.hActorsVodListener?.invoke(list)
    }
}
