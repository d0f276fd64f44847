/*
 * Passes the model to the status tracker's refresher, identical to statusRefreshCoroutine.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

suspend fun statusTrackingCoroutine(model: CloudRecordModel) {
    CloudRecordingDownloadManager.statusTracker.refresher.track(model)
}
