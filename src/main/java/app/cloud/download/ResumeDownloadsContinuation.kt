/*
 * Restores stored download tasks whose path contains the given text, doing nothing while the DAO
 * is unset. If any task is pending or running, each match whose expected file is missing gets its
 * path rewritten in queue and database, and the last match may be re-queued. Otherwise matching
 * recordings have their status cleared, go to status tracking and lose their rows.
 */
package app.cloud.download

import android.os.Environment
import com.dorvobex.purplesdk.sdkcore.manager.CloudRecordingDownloadManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun resumeDownloads(path: String) {
    // downloadTaskDao is lateinit; nothing is done while it is unset
    val downloadTaskDao = try {
        CloudRecordingDownloadManager.downloadTaskDao
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    if (downloadTaskDao != null) {
        val allList = downloadTaskDao.pendingOrRunningTasks()
        if (allList.isNotEmpty()) {
            // Substring match, so a task with a null stored path is always excluded.
            val list = allList.filter { it.path?.contains(path) == true }
            if (list.isNotEmpty()) {
                list.forEachIndexed { index, cloudRecordModel ->
                    val file =
                        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString() + File.separator + CloudRecordingDownloadManager.appName,
                            "${cloudRecordModel.programName}_${cloudRecordModel.uniqueId}.mp4"
                        )
                    // The expected file is Downloads/<appName>/<programName>_<uniqueId>.mp4, e.g.
                    // News_42.mp4; the path is rewritten only when that file is missing.
                    if (!file.exists()) {
                        CloudRecordingDownloadManager.downloadQueue
                            .updateTaskPath(cloudRecordModel.uniqueId.toString(), file.path)
                        cloudRecordModel.path = file.path
                        downloadTaskDao.updatePath(
                            cloudRecordModel.uniqueId,
                            cloudRecordModel.uid,
                            cloudRecordModel.path
                        )
                        // Only the final filtered task is enqueued, and only if its file was
                        // missing and the queue lacks its id; with three matches, index 2 alone
                        // qualifies.
                        if (index == list.size - 1 && !CloudRecordingDownloadManager.downloadQueue.contains(
                                cloudRecordModel.uniqueId.toString()
                            )
                        ) {
                            CoroutineScope(Dispatchers.IO).launch {
                                addTaskToQueue(cloudRecordModel)
                            }
                        }
                    }
                }
            }
        } else {
            // Reached only when no task is pending or running.
            val statusList = downloadTaskDao.recordings()
            if (statusList.isNotEmpty()) {
                val list = statusList.filter { it.path?.contains(path) == true }
                if (list.isNotEmpty()) {
                    list.forEach { cloudRecordModel ->
                        cloudRecordModel.downloadStatus = null
                        // Runs on IO separately from the row deletion below, with no ordering
                        // between them.
                        CoroutineScope(Dispatchers.IO).launch {
                            statusTrackingCoroutine(cloudRecordModel)
                        }
                        downloadTaskDao.deleteByUniqueId(cloudRecordModel.uniqueId)
                    }
                }
            }
        }
    }
}
