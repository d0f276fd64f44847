/*
 * Deletes the stored download task whose unique id matches.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager

internal suspend fun deleteById(uniqueId: String) {
    CloudRecordingDownloadManager.downloadTaskDao.deleteByUniqueId(uniqueId)
}
