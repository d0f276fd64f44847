/*
 * Reconciles the stored pending or running tasks with the given records: tasks missing from the
 * list are deleted, canceled tasks are deleted together with their file, and the rest are queued
 * unless the queue already holds them.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import com.dorvobex.purplesdk.sdknums.PSDownloadStatus
import com.dorvobex.purplesdk.sdkexception.DaoNotInitializedException
import java.io.File

suspend fun syncDownloadQueueCoroutine(records: List<CloudRecordModel>) {
    // A null DAO is an error here, unlike the fetch and save helpers, which skip it.
    if (CloudRecordingDownloadManager.downloadTaskDao == null) throw DaoNotInitializedException()
    val dao = CloudRecordingDownloadManager.downloadTaskDao ?: return
    val tasks = dao.pendingOrRunningTasks()
    // With no stored tasks there is nothing to reconcile, even if records is non-empty.
    if (tasks.isEmpty()) return
    
    // Stored tasks whose record is no longer in the given list are removed
    val activeTasks = tasks.filter { task -> records.any { it.uniqueId == task.uniqueId } }
    val obsoleteTasks = tasks.filterNot { task -> records.any { it.uniqueId == task.uniqueId } }
    
    obsoleteTasks.forEach { task ->
        dao.deleteByUniqueId(task.uniqueId)
    }
    
    activeTasks.forEach { activeTask ->
        if (activeTask.downloadStatus == PSDownloadStatus.CANCELED.toString()) {
            dao.deleteByUniqueId(activeTask.uniqueId)
            // Deletes the file at the task's path only if it exists.
            val filePath = File(activeTask.path.toString()).absolutePath
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
        } else {
            // Matching on uniqueId and status keeps the same task from being queued twice across
            // repeated syncs.
            if (!CloudRecordingDownloadManager.downloadQueue.contains(
                    activeTask.uniqueId.toString(),
                    activeTask.downloadStatus
                )
            ) {
                CloudRecordingDownloadManager.downloadQueue.addTask(activeTask)
            }
        }
    }
}
