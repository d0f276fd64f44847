package com.alletec.player.presentation.login

import android.view.View
import com.alletec.player.AppHost
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.example.purpleiptv.R
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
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

    /** A first start up to the login methods, then the login-code form. */
    private fun codeForm() {
        host.start()
        listOf("Phone", "English", "Accept", "Cancel", "Login code").forEach { host.click(it) }
    }

    /** Clicks the view id itself (two forms show a "Login" text), then follows the app. */
    private fun tap(id: Int) = host.top.findViewById<View>(id).performClick().also { host.settle() }

    @Test
    fun aLoginCodeLogsInToItsPanelThenAsksForTheCredentials() {
        codeForm()
        host.type("Login code", "0000")
        host.click("Login")
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast())
        host.type("Login code", "1234567")
        host.click("Login")
        assertEquals(listOf(PSLoginType.LOGIN_WITH_CODE, host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginType, domainUrl) })
        assertTrue("[Playlist name]" in host.texts())
    }

    @Test
    fun theCodesCredentialsLogInOnItsPanelAndTheNewPlaylistIsLoggedInAgain() {
        codeForm()
        host.type("Login code", "1234567")
        host.click("Login")
        listOf("Playlist name" to "Coded", "Username" to USERNAME, "Password" to "wrong").forEach { (hint, text) -> host.type(hint, text) }
        tap(R.id.btnDnsCodeLoginSubmit)
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast())
        host.type("Password", PASSWORD)
        tap(R.id.btnDnsCodeLoginSubmit)
        assertEquals(mapOf("type" to "dns_login", "playlist_name" to "Coded", "dns" to host.panel.baseUrl, "reseller_code" to "1234567"),
            host.cloud.playlists.single().filterKeys { it in setOf("type", "playlist_name", "dns", "reseller_code") })
        assertEquals(listOf(3, "Log in again"), listOf(host.top.intent.getIntExtra("loginType", -1), host.top.findViewById<android.widget.TextView>(R.id.btnDnsCodeLoginSubmit).text))
    }
}
