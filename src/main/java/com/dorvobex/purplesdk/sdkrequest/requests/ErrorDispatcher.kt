package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.PSError

/**
 * Hands a failure to a request's error listener as a PSError with the given code.
 */
object ErrorDispatcher {
    fun dispatch(t: Throwable?, errorCode: Int, listener: (PSError) -> Unit) = listener(PSError(t, errorCode))
}
