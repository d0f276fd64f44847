/*
 * Suspend step that wraps the same callback and untyped items in a SubtitleListSuccessCoroutine
 * and passes it to launchOnMain, so the callback is not invoked directly here.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitleItem
import kotlinx.coroutines.CoroutineScope

/** Switches to main and invokes the subtitle success callback.
 *
 */
class SubtitleListDispatchCoroutine(
    private val callback: (Int, List<OpenSubtitleItem>?) -> Unit,
    private val items: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        launchOnMain(SubtitleListSuccessCoroutine(callback, items))
    }
}
