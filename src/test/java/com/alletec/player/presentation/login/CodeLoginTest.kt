package com.alletec.player.presentation.login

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
    fun theCodesCredentialsLogInOnItsPanelAndTheNewPlaylistIsLoggedInAgain() {
        host.loginMethod("Login code")
        host.type("Login code", "1234567")
        host.click("Login")
        listOf("Playlist name" to "Coded", "Username" to USERNAME, "Password" to "wrong").forEach { (hint, text) -> host.type(hint, text) }
        host.tap(R.id.btnDnsCodeLoginSubmit)
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast())
        host.type("Password", PASSWORD)
        host.tap(R.id.btnDnsCodeLoginSubmit)
        assertEquals(mapOf("type" to "dns_login", "playlist_name" to "Coded", "dns" to host.panel.baseUrl, "reseller_code" to "1234567"),
            host.cloud.playlists.single().filterKeys { it in setOf("type", "playlist_name", "dns", "reseller_code") })
        assertEquals(listOf(3, "Log in again"), listOf(host.top.intent.getIntExtra("loginType", -1), host.top.findViewById<android.widget.TextView>(R.id.btnDnsCodeLoginSubmit).text))
    }
}
