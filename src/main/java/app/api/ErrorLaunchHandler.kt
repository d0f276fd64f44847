package app.api

import callback.SdkCallback
import com.dorvobex.purplesdk.sdkcore.launchOnMain

suspend fun ErrorLaunchHandler(
    callback: SdkCallback,
    throwable: Throwable
) {
    // The error report goes through launchOnMain instead of calling the callback directly.
    launchOnMain { callback.onSdkError(throwable) }
}
