/*
 * Writes the model's status and progress to the DAO row with the same uniqueId, and silently does
 * nothing if the DAO property is uninitialized.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

suspend fun saveTaskProgressCoroutine(model: CloudRecordModel) {
    val dao = try {
        CloudRecordingDownloadManager.downloadTaskDao
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    if (dao != null) {
        // Status and progress are read from the model, so callers must set them on the model
        // before calling.
        dao.updateProgress(
            model.downloadStatus,
            model.progress,
            model.uniqueId
        )
    }
}
