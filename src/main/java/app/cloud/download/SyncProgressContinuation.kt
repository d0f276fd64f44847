/*
 * Saves a model's status and progress to its stored task row, doing nothing while the DAO is
 * unset.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun syncProgress(model: CloudRecordModel) {
    // downloadTaskDao is lateinit; skip the update while it is unset
    val downloadTaskDao = try {
        CloudRecordingDownloadManager.downloadTaskDao
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    // Stores the values the model holds at call time.
    downloadTaskDao?.updateProgress(model.downloadStatus, model.progress, model.uniqueId)
}
