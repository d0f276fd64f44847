/*
 * Forwards the throwable unchanged to the listener's onSdkError.
 */
package app.api

import listener.ErrorListener

internal suspend fun sdkErrorHandler(
    throwable: Throwable,
    errorCallback: ErrorListener
) {
    errorCallback.onSdkError(throwable = throwable)
}
