/*
 * Sends the model paired with its new progress value to the status tracker's progress saver.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

suspend fun updateProgressCoroutine(
    model: CloudRecordModel,
    progress: Int
) {
    CloudRecordingDownloadManager.statusTracker.progressSaver.saveProgress(model to progress)
}
