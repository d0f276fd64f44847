/*
 * Passes the model to the status tracker's refresher to track it, the same call
 * statusTrackingCoroutine makes.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel

suspend fun statusRefreshCoroutine(model: CloudRecordModel) {
    CloudRecordingDownloadManager.statusTracker.refresher.track(model)
}
