/*
 * Drains queue updates without acting on them; only cancellation ends it.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager

internal suspend fun watchQueueUpdates(): Nothing {
    CloudRecordingDownloadManager.downloadQueue.queueUpdatedFlow.collect { _ ->
    }
}
