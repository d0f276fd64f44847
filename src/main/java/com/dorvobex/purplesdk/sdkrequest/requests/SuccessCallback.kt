package com.dorvobex.purplesdk.sdkrequest.requests

import app.util.ActionCallback
import com.dorvobex.purplesdk.sdkmodels.PSError

class SuccessCallback(
    private val fetchRequest: PSFetchDataRequest,
) : () -> Unit, ActionCallback {
    override fun invoke() {
        // Always reports code 3, and does nothing when no success listener is set.
        fetchRequest.hSuccessListener?. invoke(3)
    }

    /** A save that failed is reported as error 0 with its message. */
    override fun invokeFailure(message: String) {
        fetchRequest.hErrorListener?.invoke(PSError(Exception(message), 0))
    }
}
