/*
 * Covers the login-code path. An unknown code ends in a toast, while a known code binds the
 * connection to the panel's URL and opens a form for playlist name and credentials. The second
 * test submits that form with a wrong password and then the right one. It checks the playlist
 * record the cloud received and waits through the fetch screen to home. Finally it checks what the
 * fetch stored and that a later start keeps the same playlist rows.
 */
package com.alletec.player.presentation.login

import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.fetch_data.FetchDataActivity
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType.EPG
import com.dorvobex.purplesdk.sdknums.PSStreamType.LIVE
import com.dorvobex.purplesdk.sdknums.PSStreamType.SERIES
import com.dorvobex.purplesdk.sdknums.PSStreamType.VOD
import com.example.purpleiptv.R
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The code logins from the login methods of a first start, against the code server and the panel. */
@RunWith(RobolectricTestRunner::class)
class CodeLoginTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun aLoginCodeLogsInToItsPanelThenAsksForTheCredentials() {
        host.loginMethod("Login code")
        host.type("Login code", "0000")
        host.click("Login")
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast())
        host.type("Login code", "1234567")
        host.click("Login")
        assertEquals(listOf(PSLoginType.LOGIN_WITH_CODE, host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginType, domainUrl) })
        assertTrue("[Playlist name]" in host.texts())
    }

    @Test
    fun theCodesCredentialsLogInOnItsPanelAndOpenHomeWithThePlaylistAsALaterStartDoes() {
        host.loginMethod("Login code")
        host.type("Login code", "1234567")
        host.click("Login")
        // A wrong password first, so the failing submit is checked before the successful one.
        listOf("Playlist name" to "Coded", "Username" to USERNAME, "Password" to "wrong").forEach { (hint, text) -> host.type(hint, text) }
        host.tap(R.id.btnDnsCodeLoginSubmit)
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast())
        host.type("Password", PASSWORD)
        host.tap(R.id.btnDnsCodeLoginSubmit)
        // single() requires exactly one stored cloud playlist, and only these four keys are
        // compared, so other fields in the record do not affect the test.
        assertEquals(mapOf("type" to "dns_login", "playlist_name" to "Coded", "dns" to host.panel.baseUrl, "reseller_code" to "1234567"),
            host.cloud.playlists.single().filterKeys { it in setOf("type", "playlist_name", "dns", "reseller_code") })
        // The fetch screen may need several settle rounds; the loop ends once another activity is
        // on top.
        while (host.top is FetchDataActivity) host.settle()
        assertTrue(host.top is DashboardUpdatedActivity)
        assertEquals(listOf(PSLoginType.LOGIN_WITH_CODE, "Coded", host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginType, playlistName, domainUrl) })
        // Its lists and guide were loaded from the panel on the way.
        assertEquals(listOf(LIVE, VOD, SERIES, EPG), runBlocking { PurpleSDK.getPSDatabase().refreshDataDao().getRefreshModelList(PurpleSDK.connection!!.uid) }
            .filter { (it.count ?: 0) > 0 }.map { it.streamType })
        assertTrue(host.start() is DashboardUpdatedActivity)
        // The start logs the code in again, which stores no more copies and keeps the playlist.
        assertEquals(listOf("1234567", "Coded"), runBlocking { PurpleSDK.getPSDatabase().connectionDao().getAllConnections() }.map { it.playlistName })
        assertEquals("Coded", PurpleSDK.connection!!.playlistName)
    }
}
