package com.dorvobex.purplesdk.sdkrequest.requests

class SuccessCallback(
    private val fetchRequest: PSFetchDataRequest,
) : () -> Unit {
    override fun invoke() {
        // Always reports code 3, and does nothing when no success listener is set.
        fetchRequest.hSuccessListener?. invoke(3)
    }
}
