// Stand-in for fetch2 (com.tonyodev.fetch2), which Maven Central does not serve.
package com.tonyodev.fetch2

/**
 * Told of every change of a download. Calls come on the thread that made the change (the
 * caller's, or a download thread for progress, completion and errors).
 */
interface FetchListener {
    fun onQueued(download: Download)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onCancelled(download: Download)
    fun onDeleted(download: Download)
}
