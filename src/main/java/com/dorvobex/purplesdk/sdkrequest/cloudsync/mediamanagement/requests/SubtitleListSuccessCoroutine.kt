/*
 * Suspend step that reports a subtitle list to its callback with status 200.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkmodels.OpenSubtitleItem
import kotlinx.coroutines.CoroutineScope

/** Calls the subtitle callback with status 200.
 *
 */
class SubtitleListSuccessCoroutine(
    private val callback: (Int, List<OpenSubtitleItem>?) -> Unit,
    private val items: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast is unchecked for element type; a null or non-List items value makes it throw
        // before the callback runs.
        callback.invoke(200, items as List<OpenSubtitleItem>)
    }
}
