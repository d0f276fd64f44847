/*
 * Forwards a received catch-up list unchanged to the request's hCatchupListener, and does nothing
 * when no listener is set.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal class PSFetchCatchupListCallback(
    private val request: PSFetchDataRequest
) : (List<Any>) -> Unit {

    override fun invoke(catchupList: List<Any>) {
        request.hCatchupListener?.invoke(catchupList)
    }

}
