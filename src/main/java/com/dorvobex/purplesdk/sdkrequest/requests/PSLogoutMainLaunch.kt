package com.dorvobex.purplesdk.sdkrequest.requests

import kotlinx.coroutines.CoroutineScope

/**
 * On the main thread after a logout's tables were cleared: tells the caller, if it asked.
 */
internal class PSLogoutMainLaunch(private val callback: (() -> Unit)?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback?.invoke()
    }
}
