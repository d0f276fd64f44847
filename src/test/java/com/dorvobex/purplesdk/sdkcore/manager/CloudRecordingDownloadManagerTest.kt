/*
 * Covers recording downloads. Rows stored in the download DAO are first brought in line with a
 * list of recordings. The files are then fetched from a MockWebServer into the public Downloads
 * directory, and the final status of each download is checked. The @Before step waits for every
 * coroutine in the manager's scope, so the resume that the app's start launched cannot race a
 * test's inserts. Each test enqueues one server response, stores rows, then triggers either
 * syncDownloadQueueCoroutine or the application's onCreate, and polls with ended() until a row has
 * a status.
 */
package com.dorvobex.purplesdk.sdkcore.manager

import android.os.Environment
import android.os.Looper
import app.cloud.download.fetchAllTasksCoroutine
import app.cloud.download.syncDownloadQueueCoroutine
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Recording downloads as the app's start (MyApplication) sets them up: the downloads stored by an
 * earlier run are kept in step with the recordings listed, and each is fetched into Downloads/<app>.
 */
@RunWith(RobolectricTestRunner::class)
class CloudRecordingDownloadManagerTest {
    /**
     * Serves one enqueued response per download; the rows point at server.url("/<id>.mp4").
     */
    private val server = MockWebServer()
    /**
     * Read through the getter on every use, so each access asks the manager for its DAO again.
     */
    private val dao get() = CloudRecordingDownloadManager.downloadTaskDao

    @After
    fun stopServer() = server.shutdown()

    /** Lets the resume that the app's own start launched end first, so it cannot clear a download that a test stores. */
    @Before
    fun letTheStartEnd() = runBlocking {
        // Reaches the manager's private scope by its field name and joins every child job that
        // exists at that moment.
        val scope = CloudRecordingDownloadManager::class.java.getDeclaredField("scope").apply { isAccessible = true }
        (scope.get(CloudRecordingDownloadManager) as CoroutineScope).coroutineContext.job.children.forEach { it.join() }
    }

    /** Stores a download that an earlier run began and did not end. */
    private fun stored(programName: String, id: String, path: String? = null) = runBlocking {
        // The channel is always "Sport 1"; path is only set for downloads that should be resumed
        // from an earlier run.
        dao.insert(CloudRecordModel(programName, "Sport 1", id, downloadUrl = server.url("/$id.mp4").toString()).apply { this.path = path })
    }

    /** Waits until the download of [id] has ended. */
    private fun ended(id: String): CloudRecordModel {
        // Polls for up to 10 s, draining the main looper each round; it returns as soon as the row
        // has any status, COMPLETED or FAILED, and single() throws if the row is missing or
        // duplicated.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { dao.recordings() }.single { it.uniqueId == id }.takeIf { it.downloadStatus != null }?.let { return it }
            Thread.sleep(5)
        }
        error("the download did not end")
    }

    @Test
    fun listedRecordingsSyncTheQueueAndOneDownloadsWithProgress() {
        // 200,000 bytes sent 50,000 at a time, with 10 ms between chunks, so the progress has to
        // pass through values between 0 and 100.
        server.enqueue(MockResponse().setBody("v".repeat(200_000)).throttleBody(50_000, 10, TimeUnit.MILLISECONDS))
        stored("Match", "rec-2")
        // rec-3 is stored but left out of the list synced below, so the sync must drop it.
        stored("Dropped", "rec-3")
        val progress = CopyOnWriteArrayList<Int>()
        val watch = CoroutineScope(Dispatchers.IO).apply {
            // UNDISPATCHED starts collecting at once, before the sync, so no early progress update
            // is missed; the collector runs until cancel().
            launch(start = CoroutineStart.UNDISPATCHED) { CloudRecordingDownloadManager.statusTracker.taskUpdated.collect { progress += it.progress } }
        }
        runBlocking { syncDownloadQueueCoroutine(listOf(CloudRecordModel("Match", "Sport 1", "rec-2"))) }
        val done = ended("rec-2")
        watch.cancel()
        assertEquals("COMPLETED" to 100, done.downloadStatus to done.progress)
        // The collected values are the failure message, so a miss shows the whole sequence.
        assertTrue(progress.toString(), progress.any { it in 1..99 })
        // The file is named <programName>_<id>.mp4 in the Player folder, and all 200,000 bytes
        // arrive.
        assertEquals(200_000L, File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Player/Match_rec-2.mp4").length())
        assertTrue(runBlocking { fetchAllTasksCoroutine() }.none { it.uniqueId == "rec-3" })
    }

    @Test
    fun interruptedDownloadIsFetchedAtStartAndMarkedCompleted() {
        server.enqueue(MockResponse().setBody("recorded video"))
        stored("Match", "rec-1", "/old/Player/Match_rec-1.mp4")
        RuntimeEnvironment.getApplication().onCreate()
        val done = ended("rec-1")
        assertEquals("COMPLETED", done.downloadStatus)
        assertTrue(done.path!!.endsWith("Player/Match_rec-1.mp4"))
        assertEquals("recorded video", File(done.path!!).readText())
    }

    @Test
    fun refusedDownloadIsMarkedFailed() {
        server.enqueue(MockResponse().setResponseCode(404))
        stored("Match", "rec-4", "/old/Player/Match_rec-4.mp4")
        RuntimeEnvironment.getApplication().onCreate()
        assertEquals("FAILED", ended("rec-4").downloadStatus)
    }
}
