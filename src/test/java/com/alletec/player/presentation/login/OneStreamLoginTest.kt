/*
 * Gets through a first start's device, language and agreement screens and cancels the user-ID
 * login. It then launches the login form with loginType 10 directly. A wrong password must end in
 * a toast, and the right one must reach home with a one-stream connection that holds the playlist
 * name and the panel's token.
 */
package com.alletec.player.presentation.login

import android.content.Intent
import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.login.login.LoginActivity
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSLoginType
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.TOKEN
import iptvpanel.PanelData.USERNAME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The one-stream login: the Xstream form's other mode (type 10, as the playlist manager opens it), against the panel's one-stream paths. */
@RunWith(RobolectricTestRunner::class)
class OneStreamLoginTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Types the four form fields by their hints and returns what clicking Add playlist returns,
     * which is the activity checked below.
     */
    private fun login(password: String) = host.run {
        listOf("Playlist name" to "One", "Server URL" to panel.baseUrl, "Username" to USERNAME, "Password" to password).forEach { (hint, text) -> type(hint, text) }
        click("Add playlist")
    }

    @Test
    fun theFormsOneStreamModeLogsInKeepsTheTokenAndOpensHome() {
        host.start()
        // Cancel dismisses the user-ID login that a first start shows after the agreement.
        listOf("Phone", "English", "Accept", "Cancel").forEach { host.click(it) }
        host.launch(Intent(host.top, LoginActivity::class.java).putExtra("loginType", 10))
        login("wrong")
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        assertTrue(login(PASSWORD) is DashboardUpdatedActivity)
        assertEquals(listOf(PSLoginType.ONESTREAM, "One", TOKEN), PurpleSDK.connection!!.run { listOf(loginType, playlistName, codeModeToken) })
    }
}
