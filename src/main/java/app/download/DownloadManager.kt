/*
 * Wraps a Fetch downloader that callers assign to the fetch field, turning its callback API into
 * calls that enqueue, delete, list and size downloads. It also republishes states passed to
 * publishState as a hot SharedFlow. Every operation except fetchDownloadList does nothing while
 * fetch is null, and then no callback fires. State emission and the bulk-delete coroutine both run
 * on scope, which uses the main dispatcher.
 */
package app.download

import android.content.Context
import com.dorvobex.purplesdk.downloader.DownloadStateListener
import com.dorvobex.purplesdk.downloader.PSDKDownloadState
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.Extras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

class DownloadManager(
    private val context: Context
) {

    /**
     * Read by publishState through isLoggingEnabled; off by default.
     */
    var loggingEnabled = false
    var fetch: Fetch? = null

    /**
     * SupervisorJob keeps one failed launched coroutine from cancelling the others or the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * With replay 0, a state emitted while nobody collects is lost; the 64-slot buffer lets emit
     * return without suspending until a slow collector falls 64 states behind.
     */
    private val stateChannel = MutableSharedFlow<PSDKDownloadState>(replay = 0, extraBufferCapacity = 64)
    val stateFlow: SharedFlow<PSDKDownloadState> = stateChannel.asSharedFlow()

    val fetchListener = DownloadStateListener(this)

    fun deleteAllDownloads(onSuccess: () -> Unit, onFailure: () -> Unit) {
        fetch?.getDownloads { fetchDownloadList ->
            when {
                // An empty list is reported as failure, so onSuccess can only be reached through
                // processDownloads with a non-empty list.
                fetchDownloadList.isEmpty() -> onFailure()
                else -> scope.launch {
                    processDownloads(fetchDownloadList, onSuccess, this@DownloadManager)
                }
            }
        }
    }

    @Throws(Exception::class)
    fun fetchDownloadList(downloadList: (List<Download>) -> Unit) {
        // getDownloads returns the Fetch instance, so callback is null only when fetch is null;
        // the check turns that silent no-op into an exception.
        val callback = fetch?.getDownloads {
             downloadList.invoke(it)
        }
        callback ?: throw Exception("Fetch Downloader is Null")
    }

    fun deleteDownload(groupId: Int?,
                       id: Int?, onCallback: (download: Download?) -> Unit,
                       onError: (error: Error) -> Unit) {
        Logger.instance.log("", "deleteDownload >> " + " poster file groupId="+groupId+"    id="+id)
        when {
            // groupId wins when both are given. A group delete reports only the first deleted
            // download, or null if the group was empty, and with neither id the caller gets
            // FILE_NOT_FOUND.
            groupId != null -> {
                fetch?.deleteGroup(groupId, {
                    onCallback(it.firstOrNull())
                }, {
                    onError(it)
                })
            }
            id != null -> {
                fetch?.delete(id, {
                    onCallback(it)
                }, {
                    onError(it)
                })
            }
            else -> onError(Error.FILE_NOT_FOUND)
        }
    }

    fun enqueueDownload(
        url: String,
        filePath: String,
        groupId: Int,
        downloadTag: String,
        downloadExtras: Extras,
        headers: Map<String, String>,
        onStatus: (isSuccess: Boolean) -> Unit
    ) {
        // onStatus(true) means Fetch accepted the request into its queue, not that the file
        // finished downloading.
        fetch?.enqueue(
            Request(url, filePath).apply {
                priority = Priority.HIGH
                networkType = NetworkType.ALL
                group = groupId
                tag = downloadTag
                headers.forEach { (key, value) ->
                    addHeader(key, value)
                }
                extras = downloadExtras
            },
            { onStatus(true) },
            { onStatus(false) }
        )
    }

    fun fetchDownloadSize(
        url: String,
        filePath: String,
        onDownloadSize: (Long) -> Unit,
        onError: (Error) -> Unit
    ) {
        val isGroupId = true
        fetch?.getContentLength(
            Request(url, filePath),
            isGroupId,
            { onDownloadSize.invoke(it) },
            { onError.invoke(it) }
        )
    }

    companion object {
        @JvmStatic
        fun isLoggingEnabled(downloadManager: DownloadManager): Boolean {
            return downloadManager.loggingEnabled
        }

        @JvmStatic
        fun publishState(manager: DownloadManager, downloadState: PSDKDownloadState) {
            if (isLoggingEnabled(manager)) {
                // Only evaluated when logging is on; the text is not used further.
                downloadState.toString()
            }

            // Emitting inside a coroutine lets callers on any thread publish without suspending.
            manager.scope.launch {
                manager.stateChannel.emit(downloadState)
            }
        }
    }
}
