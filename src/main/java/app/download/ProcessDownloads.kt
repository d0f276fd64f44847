package app.download

import com.tonyodev.fetch2.Download

/**
 * Deletes every listed download with its file, then reports success.
 */
internal fun processDownloads(downloads: List<Download>, onSuccess: () -> Unit, manager: DownloadManager) {
    downloads.forEach { manager.fetch?.delete(it.id) }
    onSuccess()
}
