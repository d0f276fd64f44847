/*
 * Checks the SDK as MyApplication starts it. Before the start, each of several SDK accesses
 * throws. After it, the remote config is fetched and kept, the code-mode flags follow the config's
 * app mode, and the playback URLs are built from the current connection. Config loads go through
 * SdkStandIns.loadConfig, so each test runs against freshly started servers that it shuts down
 * afterwards.
 */
package com.dorvobex.purplesdk.sdkcore

import com.alletec.player.utils.MyApplication
import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.DEAD
import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.result
import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel
import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SDK as the app (the manifest's MyApplication) starts it: start, remote config, code-mode flags, playback URLs. */
@RunWith(RobolectricTestRunner::class)
class PurpleSDKStartTest {
    /**
     * Starting these also points the SDK's user cloud at them.
     */
    private val servers = SdkStandIns()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = servers.stop()

    @Test
    fun theAppStartsTheSdkAndEveryCallBeforeThatFailsFast() {
        assertTrue(app is MyApplication)
        // Clears the context to bring back the state before the start; each of the four accesses
        // below must then throw IllegalStateException.
        PurpleSDK.sdkContext = null
        listOf({ PurpleSDK.connection }, { PurpleSDK.xstreamLogin(DEAD) }, { PurpleSDK.getConfigFromAPI(DEAD) }, { PurpleSDK.config })
            .forEach { assertThrows(IllegalStateException::class.java) { it() } }
        // The start brings the SDK up; with nothing stored, no connection is current.
        app.onCreate()
        assertNull(PurpleSDK.connection)
    }

    @Test
    fun remoteConfigIsFetchedStoredAndReturned() {
        // loadConfig returns the model that the config call reported.
        val config = servers.loadConfig("MACKEY") as ConfigModel
        assertEquals("MacKey", config.app_mode)
        // The DNS list comes back in the config server's order: the dead address first, then the
        // panel.
        assertEquals(listOf(DEAD, servers.panel.baseUrl), config.dnsArray.map { it.mUrl })
        assertEquals(config, PurpleSDK.config)
        // An unreachable config URL gets error code 1.
        val error = result { PurpleSDK.getConfigFromAPI("$DEAD/player/v2.json").setAppCode("MACKEY").onResponse(it).onError(it).execute() }
        assertEquals(1, (error as PSError).errorCode)
    }

    @Test
    fun codeModeFlagsFollowTheConfigsAppMode() {
        // Before any config is loaded, universal is false.
        assertEquals(false, PurpleSDK.getCodeModeConfigurations().universal)
        servers.loadConfig("1234567")
        // The "1234567" config sets universal and dnsSelection, and only those of the five flags.
        PurpleSDK.getCodeModeConfigurations().run { assertEquals(listOf(true, false, false, false, true), listOf(universal, macKey, activateDevice, loginCode, dnsSelection)) }
        servers.loadConfig("ACTIVATE")
        PurpleSDK.getCodeModeConfigurations().run { assertEquals(listOf(false, false, true, false), listOf(universal, macKey, activateDevice, loginCode)) }
    }

    @Test
    fun playbackUrlsComeFromTheStoredConnection() {
        // The connection set before the start is the one the URLs below are built from after it.
        PurpleSDK.connection = ConnectionInfoModel(uid = 4, domainUrl = "http://dns", username = "u", password = "p")
        app.onCreate()
        // Each URL is domain/kind/username/password/id.extension.
        assertEquals("http://dns/movie/u/p/12.mkv", PurpleSDK.getMovieUrl("12", "mkv"))
        assertEquals("http://dns/live/u/p/5.ts", PurpleSDK.getLiveTvUrl("5", "ts"))
        assertEquals("http://dns/series/u/p/7.mp4", PurpleSDK.getSeriesEpisodeUrl("7", "mp4"))
        val show = CatchupShowModel("9", start = "2024-01-02 03:04:00", duration = "30")
        // The start "2024-01-02 03:04:00" becomes "2024-01-02:03-04", and the duration 30 comes
        // before it.
        assertEquals("http://dns/timeshift/u/p/30/2024-01-02:03-04/9.ts", PurpleSDK.getCatchupUrl(show, false))
        // An empty id yields null instead of a URL.
        assertNull(PurpleSDK.getMovieUrl("", "mkv"))
    }
}
