package com.dorvobex.purplesdk.sdkcore.manager

import android.content.Context
import android.os.Environment
import app.cloud.download.deleteTask
import app.cloud.download.DownloadFailureHandler
import app.cloud.download.MarkCompletedAction
import app.cloud.download.ProgressUpdateHandler
import app.cloud.download.resumeDownloads
import app.cloud.download.saveTaskProgressCoroutine
import app.connection.DownloadTaskDao
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import config.CodeModeConfigurations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

/**
 * Downloads recordings of the recording cloud to Downloads/<app name>, one at a time, and keeps
 * each download's state in the database ([downloadTaskDao]) so that it survives a restart.
 */
object CloudRecordingDownloadManager : KoinComponent {
    lateinit var downloadTaskDao: DownloadTaskDao
    var appName: String = ""
    val psData: CodeModeConfigurations by inject()
    val downloadQueue = DownloadQueue()
    val statusTracker = StatusTracker()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val client by lazy { OkHttpClient() }

    /** Keeps the DAO and the app name, then queues again the downloads a restart interrupted. */
    fun initialize(context: Context, dao: DownloadTaskDao, appName: String) {
        downloadTaskDao = dao
        this.appName = appName
        scope.launch { resumeDownloads(appName) }
    }

    /** Starts the next queued download unless one is running. */
    fun processQueue() {
        val model = downloadQueue.next() ?: return
        scope.launch { download(model) }
    }

    private fun download(model: CloudRecordModel) {
        try {
            val file = File(
                model.path ?: File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName
                ).resolve("${model.programName}_${model.uniqueId}.mp4").path
            )
            model.path = file.path
            client.newCall(Request.Builder().url(model.downloadUrl.orEmpty()).build()).execute().use { response ->
                check(response.isSuccessful) { "Download failed: HTTP ${response.code}" }
                val body = response.body!!
                val total = body.contentLength()
                file.parentFile?.mkdirs()
                var done = 0L
                var percent = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            val now = if (total > 0) (done * 100 / total).toInt() else 0
                            if (now != percent) ProgressUpdateHandler(model).invoke(now.also { percent = it })
                        }
                    }
                }
            }
            MarkCompletedAction(model).invoke()
        } catch (e: Exception) {
            DownloadFailureHandler(model).invoke(e)
        }
    }

    /** The downloads waiting or running, in the order they were added; one runs at a time. */
    class DownloadQueue {
        private val tasks = ArrayList<CloudRecordModel>()
        private var running: CloudRecordModel? = null

        /** Emits the number of queued downloads whenever it changes. */
        val queueUpdatedFlow = MutableSharedFlow<Int>(extraBufferCapacity = 16)

        fun addTask(model: CloudRecordModel) {
            synchronized(this) { tasks.add(model) }
            queueUpdatedFlow.tryEmit(tasks.size)
            processQueue()
        }

        /** The running download has ended, so the next one may start. */
        fun taskCompleted() {
            synchronized(this) {
                tasks.remove(running)
                running = null
            }
            queueUpdatedFlow.tryEmit(tasks.size)
        }

        /** Takes the next waiting download as the running one; null while one runs or none waits. */
        @Synchronized
        fun next(): CloudRecordModel? {
            if (running != null) return null
            running = tasks.firstOrNull()
            return running
        }

        /** Whether a download with [uniqueId] (and, when given, [status]) is queued. */
        @Synchronized
        fun contains(uniqueId: String, status: String? = null): Boolean =
            tasks.any { it.uniqueId == uniqueId && (status == null || it.downloadStatus == status) }

        @Synchronized
        fun updateTaskPath(uniqueId: String, path: String) {
            tasks.filter { it.uniqueId == uniqueId }.forEach { it.path = path }
        }
    }

    /** Publishes download changes and keeps their state in the database. */
    class StatusTracker {
        val taskAdded = MutableSharedFlow<CloudRecordModel>(extraBufferCapacity = 16)
        val taskUpdated = MutableSharedFlow<CloudRecordModel>(extraBufferCapacity = 16)
        val taskFinished = MutableSharedFlow<CloudRecordModel>(extraBufferCapacity = 16)
        val refresher = Refresher()
        val cleaner = Cleaner()
        val progressSaver = ProgressSaver()

        /** Stores a download's status and progress, and publishes it as updated. */
        inner class Refresher {
            suspend fun track(model: CloudRecordModel) {
                saveTaskProgressCoroutine(model)
                taskUpdated.emit(model)
            }
        }

        /** Removes a download from the database, and publishes it as finished. */
        inner class Cleaner {
            suspend fun cleanup(model: CloudRecordModel) {
                deleteTask(model)
                taskFinished.emit(model)
            }
        }

        /**
         * Stores the progress of a download (model to percent). The model already holds its latest
         * percent (ProgressUpdateHandler sets it first), which a save that runs late keeps.
         */
        inner class ProgressSaver {
            suspend fun saveProgress(progress: Pair<CloudRecordModel, Int>) {
                refresher.track(progress.first)
            }
        }
    }
}
