package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel

class CatchupListCallback(
    private val fetchRequest: PSFetchDataRequest,
) : (MutableList<Pair<String, ArrayList<CatchupShowModel>>>) -> Unit {
    /**
     * Does nothing when no catch-up listener is set.
     */
    override fun invoke(list: MutableList<Pair<String, ArrayList<CatchupShowModel>>>) {
        fetchRequest.hCatchupListener?. invoke(list)
    }
}
