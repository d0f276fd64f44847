/*
 * Drives each login type through its PurpleSDK builder against the servers of SdkStandIns, then
 * checks the current connection, the rows in the SDK database, the saved preferences and the
 * playlists uploaded to the user cloud. Every login goes through login(), so success values and
 * PSError codes arrive through the same path; code() tells them apart by casting. The code-mode
 * logins (login code, DNS, MAC key, activation) call servers.loadConfig first, because they run on
 * the config that call stores. Failing logins are checked to leave the stored connections as they
 * were, except the MAC-key case, where the rows are gone afterwards.
 */
package com.dorvobex.purplesdk.sdkcore

import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.DEAD
import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.result
import com.dorvobex.purplesdk.sdkmodels.PSDKDownloadConfiguration
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.dorvobex.purplesdk.sdkrequest.requests.PSLoginRequest
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each login as the login screens start it through PurpleSDK, against the stand-ins, with its error paths. */
@RunWith(RobolectricTestRunner::class)
class PurpleSDKLoginTest {
    /**
     * Starts all four servers for each test instance and points the SDK's user cloud at them;
     * stop() shuts them down afterwards.
     */
    private val servers = SdkStandIns()
    private val panelUrl = servers.panel.baseUrl

    @After
    fun stop() = servers.stop()

    /**
     * Attaches one callback as both success and error handler and returns whichever value is
     * reported first.
     */
    private fun login(builder: PSLoginRequest.LoginBuilder) = result { builder.onResponse(it).onError(it).execute() }

    private fun xstream(url: String, name: String, password: String) =
        login(PurpleSDK.xstreamLogin(url).setPlaylistName(name).setUsername(USERNAME).setPassword(password))

    private fun Any.code() = (this as PSError).errorCode

    /**
     * Reads every stored connection straight from the SDK database.
     */
    private fun stored() = runBlocking { PurpleSDK.getPSDatabase().connectionDao().getAllConnections() }

    @Test
    fun xstreamLoginStoresTheConnectionAsCurrentAndUploadsIt() {
        assertEquals(1, xstream(panelUrl, "Home", PASSWORD))
        // The successful login makes this connection current.
        val current = PurpleSDK.connection!!
        assertEquals(listOf(current.uid), stored().map { it.uid })
        // The same connection is also saved to PSPrefs.
        assertEquals(current.uid, PSPrefs.getConnectionModel().uid)
        // The playlistId "1" comes from the cloud upload that the next line checks.
        assertEquals(listOf("Home", panelUrl, "1"), listOf(current.playlistName, current.domainUrl, current.playlistId))
        assertEquals("Home", servers.cloud.playlists.single()["playlist_name"])
        // A wrong password gets error code 2.
        assertEquals(2, xstream(panelUrl, "Other", "wrong").code())
        // Logging in again with the stored name and password gets code 3, not a second row.
        assertEquals(3, xstream(panelUrl, "Home", PASSWORD).code())
        assertEquals(1, xstream(DEAD, "Far", PASSWORD).code())
        assertEquals(1, stored().size)
    }

    @Test
    fun switchPlaylistLogsInToTheStoredConnectionAndMakesItCurrent() {
        assertEquals(1, xstream(panelUrl, "Home", PASSWORD))
        val home = PurpleSDK.connection!!.uid
        // Makes the M3U playlist current, so switchPlaylist has something to switch away from.
        assertEquals(1, login(PurpleSDK.m3uLogin("$panelUrl/get.php?username=$USERNAME&password=$PASSWORD").setPlaylistName("List")))
        // A successful switch reports 5.
        assertEquals(5, result { PurpleSDK.switchPlaylist(home).onResponse(it).onError(it).execute() })
        assertEquals(listOf(home, true), PurpleSDK.connection!!.run { listOf(uid, lastLogin) })
        // An unknown uid also reports 5, but as a PSError code, so only the type tells success
        // from failure.
        assertEquals(5, result { PurpleSDK.switchPlaylist(home + 99).onResponse(it).onError(it).execute() }.code())
    }

    @Test
    fun withCloudSyncOffTheLoginStaysOnTheDevice() {
        // Restarts the SDK with its API, media and rec URLs on DEAD and all boolean flags false;
        // the login after it must neither upload a playlist nor get a playlistId.
        PurpleSDK.initialize(
            RuntimeEnvironment.getApplication(), false, "en", false, false, "$DEAD/api/", "$DEAD/media/", false, "$DEAD/rec/",
            false, "Player", PSDKDownloadConfiguration()
        )
        assertEquals(1, xstream(panelUrl, "Home", PASSWORD))
        assertTrue(servers.cloud.playlists.isEmpty())
        assertEquals(listOf("Home"), stored().map { it.playlistName })
        assertNull(PurpleSDK.connection!!.playlistId)
    }

    @Test
    fun m3uLoginStoresThePlaylistOfTheUrl() {
        // The type=m3u_plus query is kept as part of the stored domainUrl.
        val url = "$panelUrl/get.php?username=$USERNAME&password=$PASSWORD&type=m3u_plus"
        assertEquals(1, login(PurpleSDK.m3uLogin(url).setPlaylistName("List")))
        assertEquals(listOf(PSLoginType.M3U, url), PurpleSDK.connection!!.run { listOf(loginType, domainUrl) })
        assertEquals(1, login(PurpleSDK.m3uLogin("$DEAD/list.m3u").setPlaylistName("Gone")).code())
        assertEquals(listOf("List"), stored().map { it.playlistName })
    }

    @Test
    fun loginCodeLogsInToThePanelOfItsCode() {
        servers.loadConfig("1234567")
        // A successful code login reports 2, not the 1 of the other logins; the connection it
        // stores carries the panel's URL and username.
        assertEquals(2, login(PurpleSDK.loginWithCode("1234567")))
        val current = PurpleSDK.connection!!
        assertEquals(listOf(PSLoginType.LOGIN_WITH_CODE, panelUrl, USERNAME), listOf(current.loginType, current.domainUrl, current.username))
        assertEquals(listOf(current.uid), stored().map { it.uid })
        // An unknown code gets error code 1, and "EXPIRED1" gets code 7.
        assertEquals(1, login(PurpleSDK.loginWithCode("0000")).code())
        assertEquals(7, login(PurpleSDK.loginWithCode("EXPIRED1")).code())
    }

    @Test
    fun dnsLoginUsesTheFirstDnsThatAnswers() {
        servers.loadConfig("RESELLER1")
        // The config lists DEAD before the panel, so this success shows that the unreachable entry
        // is skipped.
        assertEquals(1, login(PurpleSDK.dnsLogin(USERNAME, PASSWORD, "RESELLER1")))
        assertEquals(panelUrl, PurpleSDK.connection!!.domainUrl)
        assertEquals("RESELLER1", servers.cloud.playlists.single()["reseller_code"])
        // When the password is wrong, no DNS accepts the login, and code 1 is reported.
        assertEquals(1, login(PurpleSDK.dnsLogin(USERNAME, "wrong", "RESELLER1")).code())
    }

    @Test
    fun macKeyLoginStoresThePlaylistsOfTheKey() {
        servers.loadConfig("MACKEY")
        assertEquals(1, login(PurpleSDK.macKeyLogin("00:1A:2B:3C:4D:5E")))
        assertEquals(listOf(PSLoginType.MAC_KEY to panelUrl), stored().map { it.loginType to it.domainUrl })
        // An unknown MAC gets code 8, and the MAC-key row stored just before is gone afterwards.
        assertEquals(8, login(PurpleSDK.macKeyLogin("00:00:00:00:00:00")).code())
        assertTrue(stored().isEmpty())
    }

    @Test
    fun deviceActivationMakesTheDevicesPlaylistCurrent() {
        servers.loadConfig("ACTIVATE")
        repeat(2) { assertEquals(1, login(PurpleSDK.activateDeviceLogin("ACT123"))) }
        val current = PurpleSDK.connection!!
        assertEquals(listOf("ACT123", panelUrl), listOf(current.loginCode, current.domainUrl))
        assertEquals(listOf(current.uid), stored().map { it.uid })
        // An unknown activation code gets error code 1.
        assertEquals(1, login(PurpleSDK.activateDeviceLogin("NOPE")).code())
    }
}
