/*
 * Tests the user-ID/PIN screen. The first test logs in with a wrong PIN and then the right one,
 * and follows the resulting playlist, named demo, from the manager onto home. The second opens
 * Register, tries an ID the code server already holds and then registers a new one. It then logs
 * in with the new ID.
 */
package com.alletec.player.presentation.login

import android.widget.EditText
import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.user_playlist.UserPlaylistActivity
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType.LIVE
import com.dorvobex.purplesdk.sdknums.PSStreamType.SERIES
import com.dorvobex.purplesdk.sdknums.PSStreamType.VOD
import com.example.purpleiptv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user-id/PIN login that a first start offers after the agreement, and its registration, against the code server. */
@RunWith(RobolectricTestRunner::class)
class UserIdPinTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Types the ID and PIN into the fields found by their hints and returns what clicking Login
     * returns.
     */
    private fun login(id: String, pin: String) = host.run { type("User ID", id); type("PIN", pin); click("Login") }

    @Test
    fun aUserIdAndPinLogInToTheirPanelAndTheManagerOpensTheirPlaylistOnHome() {
        host.start()
        listOf("Phone", "English", "Accept").forEach { host.click(it) }
        login("1001", "0000")
        assertEquals("Invalid user ID or PIN", ShadowToast.getTextOfLatestToast())
        assertTrue(login("1001", "4321") is UserPlaylistActivity)
        // Every dialog shown during the login must be closed by now.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(listOf("Edit", "Delete", "demo", "Add playlist"), host.texts())
        assertEquals(listOf(LIVE, VOD, SERIES), host.openPlaylist("demo"))
        assertTrue(host.top is DashboardUpdatedActivity)
        assertEquals(listOf(PSLoginType.USER_ID_PIN, host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginType, domainUrl) })
    }

    /**
     * Unlike login, fills the registration fields by view id instead of hint, taps the button by
     * id and returns what tap returns.
     */
    private fun register(id: String, pin: String) = host.run {
        top.findViewById<EditText>(R.id.edtRegisterId).setText(id)
        top.findViewById<EditText>(R.id.edtRegisterPin).setText(pin)
        tap(R.id.btnRegister)
    }

    @Test
    fun aNewUserIdAndPinRegisterOnTheCodeServerThenLogIn() {
        host.start()
        listOf("Phone", "English", "Accept", "Register").forEach { host.click(it) }
        register("1001", "9999")
        // 1001 is the ID the first test logs in with, so the code server must refuse to register
        // it again.
        assertEquals("This user ID is already taken", ShadowToast.getTextOfLatestToast())
        register("2002", "5555")
        assertEquals("Registered, you can now log in with your user ID and PIN", ShadowToast.getTextOfLatestToast())
        assertTrue(login("2002", "5555") is UserPlaylistActivity)
        assertEquals(listOf(PSLoginType.USER_ID_PIN, host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginType, domainUrl) })
    }
}
