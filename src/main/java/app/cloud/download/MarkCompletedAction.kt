/*
 * Completion callback: marks the model completed, saves that status, releases the queue slot and
 * triggers the next task.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import com.dorvobex.purplesdk.sdknums.PSDownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MarkCompletedAction(
    private val model: CloudRecordModel,
) : () -> Unit {
    override fun invoke() {
        model.downloadStatus = PSDownloadStatus.COMPLETED.toString()
        CoroutineScope(Dispatchers.Main).launch {
            syncProgress(model)
        }
        CloudRecordingDownloadManager.downloadQueue.taskCompleted()
        // Runs apart from the Main coroutine, so the saved status and the taskFinished event have
        // no fixed order.
        CoroutineScope(Dispatchers.IO).launch {
            processQueueFor(model)
        }
    }
}
