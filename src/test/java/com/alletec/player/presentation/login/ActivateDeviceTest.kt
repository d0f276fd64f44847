/*
 * Walks the activation-code login from a first start: an empty code and an unknown code each end
 * in a toast, and a known code leads to the playlist manager. It then checks that the connection
 * and the activation-code preference keep the code and that the manager lists the panel's
 * playlist. Opening that playlist loads the live, movie and series lists onto home. A new start
 * must go straight to home with the same connection.
 */
package com.alletec.player.presentation.login

import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.user_playlist.UserPlaylistActivity
import com.alletec.player.utils.Prefs
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSStreamType.LIVE
import com.dorvobex.purplesdk.sdknums.PSStreamType.SERIES
import com.dorvobex.purplesdk.sdknums.PSStreamType.VOD
import constants.PrefKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The device activation (login type 8) from the login methods of a first start, against the code server. */
@RunWith(RobolectricTestRunner::class)
class ActivateDeviceTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun anActivationCodeLogsTheDeviceInKeepsTheCodeAndTheManagerOpensItsPlaylistOnHomeAsALaterStartDoes() {
        host.loginMethod("Activate device")
        host.click("Login")
        assertEquals("Please enter the code", ShadowToast.getTextOfLatestToast())
        host.type("Activate device", "NOPE")
        host.click("Login")
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast())
        host.type("Activate device", "ACT123")
        // click's result is the screen the app shows after the login, so the type check tells
        // where the login led.
        assertTrue(host.click("Login") is UserPlaylistActivity)
        // Every dialog shown during the login must be closed by now.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(listOf("ACT123", host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginCode, domainUrl) })
        assertEquals("ACT123", Prefs.getString(PrefKeys.KEY_ACTIVATION_CODE))
        assertEquals(listOf("Edit", "Delete", "Panel", "Add playlist"), host.texts())
        assertEquals(listOf(LIVE, VOD, SERIES), host.openPlaylist("Panel"))
        assertTrue(host.top is DashboardUpdatedActivity)
        // A restart must use the stored code and land on home with the same code and panel URL.
        assertTrue(host.start() is DashboardUpdatedActivity)
        assertEquals(listOf("ACT123", host.panel.baseUrl), PurpleSDK.connection!!.run { listOf(loginCode, domainUrl) })
    }
}
