/*
 * Announces a finished task on taskFinished before asking the manager to start whatever is queued
 * next.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun processQueueFor(model: CloudRecordModel) {
    CloudRecordingDownloadManager.statusTracker.taskFinished.emit(model)
    CloudRecordingDownloadManager.processQueue()
}
