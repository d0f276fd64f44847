/*
 * Queues a model for download, then emits it on taskAdded, so observers hear of it only once it is
 * queued.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun enqueueAndTrack(model: CloudRecordModel) {
    CloudRecordingDownloadManager.downloadQueue.addTask(model)
    CloudRecordingDownloadManager.statusTracker.taskAdded.emit(model)
}
