/*
 * Refreshes tracking for the model, then processes the download queue; DownloadFailureHandler
 * calls it after marking the task completed.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

suspend fun trackAndProcessQueueCoroutine(model: CloudRecordModel) {
    CloudRecordingDownloadManager.statusTracker.refresher.track(model)
    CloudRecordingDownloadManager.processQueue()
}
