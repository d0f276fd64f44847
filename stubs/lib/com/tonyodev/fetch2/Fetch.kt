// Stand-in for fetch2 (com.tonyodev.fetch2), which Maven Central does not serve.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Downloads URLs to files. Query results and the enqueue and delete callbacks come back at once on
 * the caller's thread; getContentLength answers from a background thread.
 */
interface Fetch {
    fun addListener(listener: FetchListener): Fetch
    fun removeListener(listener: FetchListener): Fetch
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun pause(id: Int): Fetch
    fun pauseAll(): Fetch
    fun resume(id: Int): Fetch
    fun cancel(id: Int): Fetch
    /** Removes the download from the list and deletes its file. */
    fun delete(id: Int, func: Func<Download>? = null, func2: Func<Error>? = null): Fetch
    fun deleteGroup(id: Int, func: Func<List<Download>>? = null, func2: Func<Error>? = null): Fetch
    fun getDownloads(func: Func<List<Download>>): Fetch
    fun getDownloadsInGroup(groupId: Int, func: Func<List<Download>>): Fetch
    /** With fromServer false, a download of the same request that knows its size answers first. */
    fun getContentLength(request: Request, fromServer: Boolean, func: Func<Long>, func2: Func<Error>?): Fetch
    fun close()

    companion object Impl {
        // Each call builds a new fetcher that keeps its downloads in memory only. In fetch2,
        // downloads are stored in a database and are still listed by a new instance or after a
        // restart; here they are not.
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = OkHttpFetch(fetchConfiguration)
    }
}

/**
 * Keeps its downloads in memory and runs them with OkHttp on up to concurrentLimit daemon threads.
 * A resumed download asks the server for the rest with a Range header.
 */
private class OkHttpFetch(private val configuration: FetchConfiguration) : Fetch {
    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(maxOf(1, configuration.concurrentLimit)) {
        Thread(it, "fetch").apply { isDaemon = true }
    }
    private val lock = Any()
    private val downloads = LinkedHashMap<Int, Download>()
    private val calls = ConcurrentHashMap<Int, Call>()
    private val listeners = CopyOnWriteArraySet<FetchListener>()

    override fun addListener(listener: FetchListener) = apply { listeners.add(listener) }

    override fun removeListener(listener: FetchListener) = apply { listeners.remove(listener) }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?) = apply {
        val download = Download(request)
        val added = synchronized(lock) {
            // A finished download of the same url and file is replaced; a live one is kept.
            val old = downloads[request.id]
            if (old != null && old.status in LIVE) false else {
                downloads.remove(request.id)
                downloads[request.id] = download
                true
            }
        }
        if (!added) {
            func2?.call(Error.REQUEST_WITH_ID_ALREADY_EXIST)
            return@apply
        }
        func?.call(request)
        listeners.forEach { it.onQueued(download) }
        executor.execute { run(download) }
    }

    override fun pause(id: Int) = apply { stop(id, Status.PAUSED, FetchListener::onPaused) }

    override fun pauseAll() = apply { snapshot().forEach { stop(it.id, Status.PAUSED, FetchListener::onPaused) } }

    override fun resume(id: Int) = apply {
        val download = synchronized(lock) { downloads[id] } ?: return@apply
        if (move(download, setOf(Status.PAUSED), Status.QUEUED)) {
            listeners.forEach { it.onResumed(download) }
            executor.execute { run(download) }
        }
    }

    override fun cancel(id: Int) = apply { stop(id, Status.CANCELLED, FetchListener::onCancelled) }

    override fun delete(id: Int, func: Func<Download>?, func2: Func<Error>?) = apply {
        val download = remove(id)
        if (download == null) func2?.call(Error.REQUEST_DOES_NOT_EXIST) else func?.call(download)
    }

    override fun deleteGroup(id: Int, func: Func<List<Download>>?, func2: Func<Error>?) = apply {
        func?.call(snapshot().filter { it.group == id }.mapNotNull { remove(it.id) })
    }

    override fun getDownloads(func: Func<List<Download>>) = apply { func.call(snapshot()) }

    override fun getDownloadsInGroup(groupId: Int, func: Func<List<Download>>) = apply {
        func.call(snapshot().filter { it.group == groupId })
    }

    override fun getContentLength(request: Request, fromServer: Boolean, func: Func<Long>, func2: Func<Error>?) = apply {
        val known = synchronized(lock) { downloads[request.id]?.total } ?: -1L
        if (!fromServer && known >= 0) {
            func.call(known)
            return@apply
        }
        thread(isDaemon = true, name = "fetch-length") {
            try {
                client.newCall(httpRequest(request).head().build()).execute().use { response ->
                    val length = response.header("Content-Length")?.toLongOrNull()
                    if (response.isSuccessful && length != null) func.call(length)
                    else func2?.call(Error.REQUEST_NOT_SUCCESSFUL)
                }
            } catch (e: IOException) {
                func2?.call(Error.UNKNOWN)
            }
        }
    }

    /**
     * fetch2 throws an exception on any call to a closed instance. Here only the calls that reach
     * the shut-down executor, enqueue and resume, fail; queries, pause, cancel and delete keep
     * working.
     */
    override fun close() {
        executor.shutdownNow()
        calls.values.forEach { it.cancel() }
        listeners.clear()
    }

    private fun snapshot() = synchronized(lock) { downloads.values.toList() }

    private fun move(download: Download, from: Set<Status>, to: Status) = synchronized(lock) {
        (download.status in from).also { if (it) download.status = to }
    }

    /** Ends a live download in the given status; its partial file stays. */
    private fun stop(id: Int, to: Status, notify: (FetchListener, Download) -> Unit) {
        val download = synchronized(lock) { downloads[id] } ?: return
        val from = if (to == Status.PAUSED) setOf(Status.QUEUED, Status.DOWNLOADING) else LIVE
        if (move(download, from, to)) {
            calls[id]?.cancel()
            listeners.forEach { notify(it, download) }
        }
    }

    private fun remove(id: Int): Download? {
        val download = synchronized(lock) { downloads.remove(id)?.also { it.status = Status.DELETED } } ?: return null
        calls[id]?.cancel()
        File(download.file).delete()
        listeners.forEach { it.onDeleted(download) }
        return download
    }

    private fun httpRequest(request: Request) = okhttp3.Request.Builder().url(request.url).apply {
        request.headers.forEach { (key, value) -> header(key, value) }
    }

    private fun run(download: Download) {
        if (!move(download, setOf(Status.QUEUED), Status.DOWNLOADING)) return
        var attempts = 0
        while (true) {
            val error = try {
                transfer(download)
            } catch (e: IOException) {
                // Pause, cancel and delete end the call, which lands here too.
                if (download.status != Status.DOWNLOADING) return
                if (attempts++ < configuration.autoRetryMaxAttempts) continue
                fail(download, Error.UNKNOWN, e)
                return
            }
            if (error != null) fail(download, error, null)
            else if (move(download, setOf(Status.DOWNLOADING), Status.COMPLETED)) {
                listeners.forEach { it.onCompleted(download) }
            }
            return
        }
    }

    private fun fail(download: Download, error: Error, throwable: Throwable?) {
        if (!move(download, setOf(Status.DOWNLOADING), Status.FAILED)) return
        download.error = error
        listeners.forEach { it.onError(download, error, throwable) }
    }

    /** Writes the body to the file; returns the error that ends the download, or null. */
    private fun transfer(download: Download): Error? {
        val offset = download.downloaded
        val builder = httpRequest(download.request)
        if (offset > 0) builder.header("Range", "bytes=$offset-")
        val call = client.newCall(builder.build())
        calls[download.id] = call
        try {
            if (download.status != Status.DOWNLOADING) return null
            call.execute().use { response ->
                if (!response.isSuccessful) return Error.REQUEST_NOT_SUCCESSFUL
                // 206 continues the partial file; any other success starts it again.
                val append = offset > 0 && response.code == 206
                if (!append) download.downloaded = 0
                val body = response.body ?: return Error.REQUEST_NOT_SUCCESSFUL
                val length = body.contentLength()
                download.total = if (length < 0) -1 else download.downloaded + length
                val file = File(download.file).apply { parentFile?.mkdirs() }
                if (download.status != Status.DOWNLOADING) return null
                val started = System.currentTimeMillis()
                val startBytes = download.downloaded
                var reported = -2
                FileOutputStream(file, append).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        download.downloaded += read
                        if (download.progress != reported) {
                            reported = download.progress
                            val millis = maxOf(1L, System.currentTimeMillis() - started)
                            val speed = (download.downloaded - startBytes) * 1000 / millis
                            val eta = if (download.total > 0 && speed > 0) (download.total - download.downloaded) * 1000 / speed else -1L
                            // Listeners run on the download thread each time the whole percent
                            // changes. In fetch2, listener calls are posted to the main thread by
                            // default, and progress is reported on a time interval.
                            listeners.forEach { it.onProgress(download, eta, speed) }
                        }
                    }
                }
                if (download.total < 0) download.total = download.downloaded
            }
            return null
        } finally {
            calls.remove(download.id, call)
        }
    }

    companion object {
        /** Statuses of a download that has not ended. */
        val LIVE = setOf(Status.QUEUED, Status.DOWNLOADING, Status.PAUSED)
    }
}
