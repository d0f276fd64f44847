/*
 * Stamps a model with the current connection and active profile ids, then inserts it as a stored
 * download task.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun saveConnection(model: CloudRecordModel) {
    model.connectionId = CloudRecordingDownloadManager.psData.connectionInfoModel.uid
    // Without an active profile, localProfileId becomes 0 and profileId null.
    model.localProfileId = CloudRecordingDownloadManager.psData.activeProfile?.uid ?: 0
    model.profileId = CloudRecordingDownloadManager.psData.activeProfile?.profileId
    CloudRecordingDownloadManager.downloadTaskDao.insert(model)
}
