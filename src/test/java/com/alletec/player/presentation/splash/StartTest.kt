/*
 * Runs the app's start from the launcher through host.start(): the first-run choices of device
 * type, language and agreement, the Xtream and M3U login forms, and later starts that skip what
 * was stored. firstRun() takes a new install up to the login methods and xtream() fills and
 * submits the Xtream form, so login tests begin from the same screen. Checks read Prefs,
 * PurpleSDK's connection and config, toasts and the screen each call returns.
 */
package com.alletec.player.presentation.splash

import android.view.View
import android.widget.TextView
import app.extensions.formatWeekday
import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.login.login.LoginActivity
import com.alletec.player.presentation.login.login_option.LoginOptionActivity
import com.alletec.player.utils.Prefs
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.example.purpleiptv.R
import constants.PrefKeys
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start from the launcher, through the app's MyApplication and SplashActivity, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** A first start up to the login methods: device type, language, the agreement. */
    private fun firstRun() {
        host.start()
        host.click("Phone")
        host.click("English")
        host.click("Accept")
        // Cancel on the login form shown after Accept leads to the login methods.
        host.click("Cancel")
    }

    private fun xtream(name: String, password: String) {
        // Fields are found by hint, and the server is the panel's base URL.
        listOf("Playlist name" to name, "Server URL" to host.panel.baseUrl, "Username" to USERNAME, "Password" to password)
            .forEach { (hint, text) -> host.type(hint, text) }
        host.click("Add playlist")
    }

    @Test
    fun firstRunAsksDeviceAndLanguageLoadsTheConfigAndOffersTheLoginMethods() {
        host.start()
        host.click("Phone")
        host.click("English")
        // Phone is stored as mobile and English as en.
        assertEquals(listOf("mobile", "en"), listOf(PrefKeys.KEY_DEVICE_TYPE, PrefKeys.KEY_CURRENT_LANGUAGE_CODE).map { Prefs.getString(it) })
        // The loaded config has exactly one DNS entry, the panel; single() fails on zero or
        // several.
        assertEquals(host.panel.baseUrl, PurpleSDK.config!!.dnsArray.single().mUrl)
        assertEquals(host.cloud.apiUrl, PurpleSDK.getPurpleUserBaseUrl())
        host.click("Accept")
        // Default -1 makes a missing loginType extra fail the check.
        assertEquals(6, host.top.intent.getIntExtra("loginType", -1))
        assertTrue(host.click("Cancel") is LoginOptionActivity)
    }

    @Test
    fun theLanguageChosenAtTheFirstStartStaysForTheNextScreensAndTheNextStart() {
        host.start()
        listOf("Phone", "français", "Accept").forEach { host.click(it) }
        assertEquals(listOf("fr", "fr"), listOf(Prefs.getString(PrefKeys.KEY_CURRENT_LANGUAGE_CODE), host.top.resources.configuration.locales[0].language))
        // A new start reads the stored code back, so its screen is in fr too.
        assertEquals("fr", host.start().resources.configuration.locales[0].language)
    }

    @Test
    fun theAgreementIsAskedOnceAndStoresItsFlag() {
        host.start()
        host.click("Phone")
        host.click("English")
        // The flag reads true until Accept clears it.
        assertTrue(Prefs.getBoolean(PrefKeys.KEY_USER_FIRST_TIME, true))
        host.click("Accept")
        assertFalse(Prefs.getBoolean(PrefKeys.KEY_USER_FIRST_TIME, true))
        // With the agreement done, the next start opens LoginActivity directly.
        assertTrue(host.start() is LoginActivity)
    }

    @Test
    fun xtreamLoginChecksItsFieldsAndPasswordThenSavesTheConnectionAndOpensHome() {
        firstRun()
        host.click("Xtream login")
        // Submitting the empty form gives a toast and saves nothing.
        host.click("Add playlist")
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast())
        // The panel refuses the wrong password, shown as its own toast.
        xtream("Home", "wrong")
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        xtream("Home", PASSWORD)
        assertTrue(host.top is DashboardUpdatedActivity)
        // The saved connection keeps the playlist name, URL and username.
        assertEquals(listOf("Home", host.panel.baseUrl, USERNAME), PurpleSDK.connection!!.run { listOf(playlistName, domainUrl, username) })
    }

    @Test
    fun m3uLoginSavesThePlaylistAndOpensHome() {
        firstRun()
        host.click("M3U playlist")
        host.type("Playlist name", "List")
        host.click("Add playlist")
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast())
        // The playlist address is the panel's get.php with the credentials and type=m3u_plus.
        host.type("Playlist URL", "${host.panel.baseUrl}/get.php?username=$USERNAME&password=$PASSWORD&type=m3u_plus")
        // The lock is set before login so home should show the icon selected.
        Prefs.setBoolean(PrefKeys.KEY_PARENTAL_LOCK_ON, true)
        val home = host.click("Add playlist")
        assertTrue(home is DashboardUpdatedActivity)
        assertEquals(listOf(PSLoginType.M3U, "List"), PurpleSDK.connection!!.run { listOf(loginType, playlistName) })
        // No dialog is left open over home.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // Its header: the date and clock, and for an M3U login the parental-lock icon, showing the lock on.
        assertEquals(home.formatWeekday(), home.findViewById<TextView>(R.id.leftHeader_tvTimeDate2).text.toString())
        // For M3U the icon is visible and selected.
        assertEquals(listOf(View.VISIBLE, true), home.findViewById<View>(R.id.imgParental).run { listOf(visibility, isSelected) })
    }

    @Test
    fun aLaterStartWithTheStoredConnectionGoesStraightHome() {
        firstRun()
        host.click("Xtream login")
        xtream("Home", PASSWORD)
        // The stored connection sends the next start straight to home.
        assertTrue(host.start() is DashboardUpdatedActivity)
    }
}
