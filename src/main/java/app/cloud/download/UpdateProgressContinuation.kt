/*
 * Writes a model's current status and progress to its stored row by unique id, skipped while the
 * DAO is unset.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun updateProgress(model: CloudRecordModel) {
    // downloadTaskDao is lateinit; skip the update while it is unset
    val downloadTaskDao = try {
        CloudRecordingDownloadManager.downloadTaskDao
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    // Reads both values when called, so later changes to the model are not saved.
    downloadTaskDao?.updateProgress(model.downloadStatus, model.progress, model.uniqueId)
}
