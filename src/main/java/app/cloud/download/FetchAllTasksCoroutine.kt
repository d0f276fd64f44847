/*
 * Returns every stored recording from the download task DAO, or an empty list when the DAO
 * property has not been initialized yet.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

suspend fun fetchAllTasksCoroutine(): List<CloudRecordModel> {
    val dao = try {
        CloudRecordingDownloadManager.downloadTaskDao
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    return if (dao != null) {
        dao.recordings()
    } else {
        emptyList()
    }
}
