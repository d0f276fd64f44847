/*
 * Reports a throwable to an optional error listener by passing both to
 * CloudThrowableCallbackNotifier through launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain

internal suspend fun reportErrorCoroutine2(
    errorListener: ((Throwable) -> Unit)?, t: Throwable
) {
    launchOnMain(CloudThrowableCallbackNotifier(errorListener, t, null))
}
