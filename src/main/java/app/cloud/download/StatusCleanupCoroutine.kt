/*
 * Hands the model to the status tracker's cleaner for cleanup.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

suspend fun statusCleanupCoroutine(model: CloudRecordModel) {
    CloudRecordingDownloadManager.statusTracker.cleaner.cleanup(model)
}
