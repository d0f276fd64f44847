/*
 * Passes a catch-up channel list to the fetch request's listener; with no listener set, nothing
 * happens.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

class CatchupListCallback(
    private val fetchRequest: PSFetchDataRequest,
) : (MutableList<PSCatchupChannelRecords>) -> Unit {
    override fun invoke(list: MutableList<PSCatchupChannelRecords>) {
        fetchRequest.hCatchupListener?. invoke(list)
    }
}
