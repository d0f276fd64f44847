package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import kotlinx.coroutines.CoroutineScope
import com.dorvobex.purplesdk.sdkcore.launchOnMain

/**
 * A null errorListener is passed to the notifier unchanged.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun reportErrorCoroutine2(
    errorListener: ((Throwable) -> Unit)?, t: Throwable
) {
    launchOnMain(CloudThrowableCallbackNotifier(errorListener, t, null) as suspend CoroutineScope.() -> Unit)
}
