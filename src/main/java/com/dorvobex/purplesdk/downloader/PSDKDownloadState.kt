package com.dorvobex.purplesdk.downloader

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Status

/**
 * One download event as the SDK publishes it. status and error are taken when the event happens;
 * download keeps changing afterwards.
 */
data class PSDKDownloadState(
    var download: Download,
    var status: Status = download.status,
    var error: Error = download.error,
    var etaInMilliSeconds: Long = -1,
    var downloadedBytesPerSecond: Long = 0
)
