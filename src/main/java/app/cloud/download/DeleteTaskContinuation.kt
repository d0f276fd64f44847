/*
 * Deletes a model's stored download task and reports whether the DAO was available to do so.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun deleteTask(model: CloudRecordModel): Boolean {
    // downloadTaskDao is lateinit; an unset DAO means nothing was deleted
    val downloadTaskDao = try {
        CloudRecordingDownloadManager.downloadTaskDao
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    if (downloadTaskDao != null) {
        downloadTaskDao.deleteByUniqueId(model.uniqueId)
        // True means the delete call ran, not that a matching row existed.
        return true
    }
    return false
}
