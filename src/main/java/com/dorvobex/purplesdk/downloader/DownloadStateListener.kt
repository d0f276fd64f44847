/*
 * Turns Fetch download callbacks into PSDKDownloadState snapshots and hands each one, together
 * with the manager, to DownloadManager.publishState.
 */
package com.dorvobex.purplesdk.downloader

import app.download.DownloadManager
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener

/**
 * Publishes every Fetch event of the manager's downloads as a PSDKDownloadState.
 */
class DownloadStateListener(private val manager: DownloadManager) : FetchListener {

    private fun publish(state: PSDKDownloadState) = DownloadManager.publishState(manager, state)

    override fun onQueued(download: Download) = publish(PSDKDownloadState(download))

    /**
     * Only progress events carry the ETA and speed; every other event keeps the defaults, an ETA
     * of -1 and 0 bytes per second.
     */
    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) =
        publish(PSDKDownloadState(download, etaInMilliSeconds = etaInMilliSeconds, downloadedBytesPerSecond = downloadedBytesPerSecond))

    override fun onPaused(download: Download) = publish(PSDKDownloadState(download))

    override fun onResumed(download: Download) = publish(PSDKDownloadState(download))

    override fun onCompleted(download: Download) = publish(PSDKDownloadState(download))

    /**
     * The Fetch Error goes into the state, but the throwable is not passed on, so subscribers see
     * only the error code.
     */
    override fun onError(download: Download, error: Error, throwable: Throwable?) =
        publish(PSDKDownloadState(download, error = error))

    override fun onCancelled(download: Download) = publish(PSDKDownloadState(download))

    override fun onDeleted(download: Download) = publish(PSDKDownloadState(download))
}
