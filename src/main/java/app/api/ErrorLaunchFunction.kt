/*
 * Passes the error to the callback's onSdkError inside a launchOnMain block.
 */
package app.api

import callback.SdkCallback
import com.dorvobex.purplesdk.sdkcore.launchOnMain

suspend fun errorLaunchFunction(
    sdkCallback: SdkCallback,
    error: Throwable
) {
    launchOnMain {
        sdkCallback.onSdkError(error)
    }
}
