package com.dorvobex.purplesdk.sdkcore.manager

import android.app.Application
import android.os.Looper
import com.dorvobex.purplesdk.sdkdatabase.DbTestSupport
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A download the app was running when it stopped is queued again at start and fetched into Downloads/<app>. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudRecordingDownloadManagerTest : DbTestSupport() {
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    /** Starts the manager over one pending recording and waits until the download has ended. */
    private fun resume(response: MockResponse): CloudRecordModel {
        server.enqueue(response)
        val dao = db.getCloudRecordingDAO()
        val pending = CloudRecordModel("Match", "Sport 1", "rec-1", downloadUrl = server.url("/rec-1.mp4").toString())
            .apply { path = "/old/Player/Match_rec-1.mp4" }
        runBlocking { dao.insert(pending) }
        CloudRecordingDownloadManager.initialize(RuntimeEnvironment.getApplication(), dao, "Player")
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { dao.recordings() }.single().takeIf { it.downloadStatus != null }?.let { return it }
            Thread.sleep(5)
        }
        error("the download did not end")
    }

    @Test
    fun interruptedDownloadIsFetchedAndMarkedCompleted() {
        val done = resume(MockResponse().setBody("recorded video"))
        assertEquals("COMPLETED", done.downloadStatus)
        assertEquals(100, done.progress)
        assertTrue(done.path!!.endsWith("Player/Match_rec-1.mp4"))
        assertEquals("recorded video", File(done.path!!).readText())
    }

    @Test
    fun refusedDownloadIsMarkedFailed() {
        assertEquals("FAILED", resume(MockResponse().setResponseCode(404)).downloadStatus)
    }
}
