/*
 * Drives NetworkRepository's login against a local panel server under Robolectric, checking which
 * callback is reached and which requests the panel saw. Each test builds a fresh panel and a fresh
 * Koin graph holding the network module, a CodeModeConfigurations and the database definition,
 * then takes the repository from that graph. stop tears both down. Callbacks can arrive through
 * the main looper, so Recorder.await idles that looper while polling for up to ten seconds.
 */
package app.api

import android.app.Application
import android.os.Looper
import app.api2.ApiEndpoints
import app.di.DatabaseDefinition
import app.di.networkModule
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSDnsAuthType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import config.CodeModeConfigurations
import config.OmdbRequest
import iptvpanel.IptvPanel
import iptvpanel.PanelData
import java.io.InputStream
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The panel login as the SDK starts it (LoginRetryHandler, PSDnsLoginHandler), against the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelLoginTest {
    private val panel = IptvPanel().start()
    /**
     * stopKoin first clears any graph a previous test left running, since startKoin fails when a
     * Koin context is already started.
     */
    private val repository: NetworkRepository = stopKoin().let { startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(networkModule, module { single { CodeModeConfigurations() }; single(definition = DatabaseDefinition) })
    } }.koin.get()

    @After
    fun stop() {
        panel.stop()
        stopKoin()
    }

    /** What reached the callback: "response", "dns" or "error", with the payload. */
    private class Recorder : SdkCallback {
        /**
         * Only the last callback is kept; a later call overwrites an earlier one.
         */
        var result: Pair<String, Any?>? = null
        override fun onSdkResponse(response: Any?) { result = "response" to response }
        override fun onSdkError(t: Throwable) { result = "error" to t }
        override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) { result = "dns" to (response to dnsInfoModel) }
        override fun onSdkResponseInInputStream(inputStream: InputStream) {}
        override fun onSdkToken(token: String) {}
        override fun onSdkVpnResponse(vpn: VpnModel) {}
        override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}

        fun await(): Pair<String, Any?> {
            // Past the ten-second deadline, result!! throws NullPointerException, which fails the
            // test.
            val end = System.currentTimeMillis() + 10_000
            while (result == null && System.currentTimeMillis() < end) {
                // Runs queued main-looper work, where a callback may be posted, then sleeps
                // briefly so the server and background threads can make progress.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return result!!
        }
    }

    /**
     * Starts the login and returns the recorder at once; the caller must await it.
     */
    private fun login(baseUrl: String, password: String) = Recorder().also {
        repository.login(OmdbRequest().apply {
            loginType = PSLoginType.XSTREAM; this.baseUrl = baseUrl; username = PanelData.USERNAME; this.password = password
        }, it)
    }

    /**
     * Reads user_info.auth from a String reply; any other payload type throws ClassCastException.
     */
    private fun auth(json: Any?) = JSONObject(json as String).getJSONObject("user_info").getInt("auth")

    /**
     * Starts a mock server only to obtain a local address, then shuts it down, so nothing listens
     * there and a login to it fails to connect.
     */
    private fun deadUrl() = MockWebServer().run { start(); url("/").toString().trimEnd('/').also { shutdown() } }

    @Test
    fun rightPasswordIsAcceptedFromTheFormPost() {
        val (kind, json) = login(panel.baseUrl, PanelData.PASSWORD).await()
        assertEquals("response", kind)
        assertEquals(1, auth(json))
        // takeRequest drains the recorded requests in order, so a single POST shows no second
        // request was made.
        assertEquals(listOf("POST"), List(panel.server.requestCount) { panel.server.takeRequest().method })
    }

    @Test
    fun wrongPasswordFallsBackToTheGetFormAndBringsAuthZero() {
        val (kind, json) = login(panel.baseUrl, "wrong").await()
        assertEquals("response", kind)
        assertEquals(0, auth(json))
        // The rejected POST is followed by a GET, and the auth-0 reply still reaches onSdkResponse
        // rather than onSdkError.
        assertEquals(listOf("POST", "GET"), List(panel.server.requestCount) { panel.server.takeRequest().method })
    }

    @Test
    fun unreachableHostTakesTheErrorPath() {
        assertEquals("error", login(deadUrl(), PanelData.PASSWORD).await().first)
    }

    @Test
    fun multiDnsLoginUsesTheFirstDnsThatAnswers() {
        // Index 0 is the dead address and index 1 is the panel, so a pass shows the first DNS
        // failing and the second one being used.
        val dnsList = listOf(deadUrl(), panel.baseUrl).mapIndexed { index, url ->
            DnsInfoModel(index, ApiEndpoints.playerApiUrl(url), ApiEndpoints.buildLoginForm(PanelData.USERNAME, PanelData.PASSWORD),
                ApiEndpoints.playerApiAuthUrl(url, PanelData.USERNAME, PanelData.PASSWORD), "$index", url)
        }
        val callback = Recorder()
        // The test does not join the launched job; it waits only for the callback.
        repository.scope.launch { repository.dispatchPerItem(dnsList, PSDnsAuthType.XSTREAM, callback) }
        val (kind, payload) = callback.await()
        assertEquals("dns", kind)
        val (json, dns) = payload as Pair<*, *>
        assertEquals(1, auth(json))
        assertEquals(panel.baseUrl, (dns as DnsInfoModel).dnsUrl)
        // Only a lower bound is checked on the panel's request count.
        assertTrue(panel.server.requestCount >= 1)
    }
}
