/*
 * Tests the QR-code and MAC-key logins, whose screens only move on once a poll finds the code
 * server's approval. Each test checks the screen and runs one poll, which must leave it on the
 * login screen. It then has the code server approve the QR code or learn the MAC, and runs another
 * poll, which must reach the playlist manager. Last, it opens the playlist on home.
 */
package com.alletec.player.presentation.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.login.login.LoginActivity
import com.alletec.player.presentation.user_playlist.UserPlaylistActivity
import com.alletec.player.utils.Prefs
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType.LIVE
import com.dorvobex.purplesdk.sdknums.PSStreamType.SERIES
import com.dorvobex.purplesdk.sdknums.PSStreamType.VOD
import com.example.purpleiptv.R
import constants.PrefKeys
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The logins that ask the code server every 5 s (QR code, MAC key), from the login methods of a first start. */
@RunWith(RobolectricTestRunner::class)
class PollingLoginTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Lets the screen's next 5 s poll run, then follows the app. */
    private fun poll(): Activity {
        // idleFor moves the main looper's clock forward 5 s and runs the tasks due by then, so one
        // scheduled poll fires without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return host.settle()
    }

    @Test
    fun theQrCodeShowsAndLogsInOnceTheCodeServerApprovesItThenItsPlaylistOpensHome() {
        host.loginMethod("QR code")
        val code = PurpleSDK.config!!.qrCode
        assertTrue(code.isNotEmpty() && code in host.texts())
        // A drawable on the image view and a hidden progress bar mean the QR image is set and
        // nothing is still loading.
        assertNotNull(host.top.findViewById<ImageView>(R.id.ivQrCode).drawable)
        assertEquals(View.GONE, host.top.findViewById<View>(R.id.progressBar).visibility)
        assertTrue(poll() is LoginActivity)
        host.code.approve(code)
        assertTrue(poll() is UserPlaylistActivity)
        // The QR-code playlist is listed under the code itself, while the MAC-key one below is
        // listed as Panel.
        assertEquals(listOf("Edit", "Delete", code, "Add playlist"), host.texts())
        assertEquals(listOf(LIVE, VOD, SERIES), host.openPlaylist(code))
        assertTrue(host.top is DashboardUpdatedActivity)
        assertEquals(listOf(PSLoginType.QR_CODE, host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginType, domainUrl) })
    }

    @Test
    fun theMacKeyScreenPollsUntilTheCodeServerKnowsTheMacThenLogsInAndALaterStartGoesHome() {
        host.loginMethod("MAC address and key")
        val mac = PurpleSDK.macAddress
        assertTrue(host.texts().containsAll(listOf(mac, Prefs.getString(PrefKeys.KEY_LOGIN_WITH_MAC_DEVICE_KEY))))
        assertTrue(poll() is LoginActivity)
        host.code.addMacKey(mac)
        assertTrue(poll() is UserPlaylistActivity)
        // Exactly one connection must be stored, with the MAC-key login type and the panel's URL.
        assertEquals(listOf(PSLoginType.MAC_KEY to host.panel.baseUrl),
            runBlocking { PurpleSDK.getPSDatabase().connectionDao().getAllConnections() }.map { it.loginType to it.domainUrl })
        assertEquals(listOf("Edit", "Delete", "Panel", "Add playlist"), host.texts())
        assertEquals(listOf(LIVE, VOD, SERIES), host.openPlaylist("Panel"))
        assertTrue(host.top is DashboardUpdatedActivity)
        // A new start must go straight to home and keep the Panel playlist as the current one.
        assertTrue(host.start() is DashboardUpdatedActivity)
        assertEquals("Panel", PurpleSDK.connection!!.playlistName)
    }
}
