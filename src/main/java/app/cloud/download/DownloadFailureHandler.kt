/*
 * Failure callback for one download: it marks the model FAILED, posts a progress update on the
 * main dispatcher, tells the queue the task completed, then refreshes tracking and processes the
 * queue on IO.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import com.dorvobex.purplesdk.sdknums.PSDownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DownloadFailureHandler(
    private val model: CloudRecordModel
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        model.downloadStatus = PSDownloadStatus.FAILED.toString()
        CoroutineScope(Dispatchers.Main).launch {
            updateProgress(model)
        }
        // This runs before the IO coroutine is launched, so the queue already counts this task as
        // completed when processQueue runs.
        CloudRecordingDownloadManager.downloadQueue.taskCompleted()
        CoroutineScope(Dispatchers.IO).launch {
            trackAndProcessQueueCoroutine(model)
        }
    }
}
