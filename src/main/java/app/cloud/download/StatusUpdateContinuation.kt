/*
 * Emits a model on the tracker's taskUpdated flow so observers see its new state.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

internal suspend fun updateStatus(model: CloudRecordModel) {
    CloudRecordingDownloadManager.statusTracker.taskUpdated.emit(model)
}
