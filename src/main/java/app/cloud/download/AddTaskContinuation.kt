/*
 * Adds a cloud recording model to the shared download queue, with no status event emitted.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun addTaskToQueue(model: CloudRecordModel) {
    CloudRecordingDownloadManager.downloadQueue.addTask(model)
}
