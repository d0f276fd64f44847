package com.alletec.player.presentation.setting

import android.view.View
import com.alletec.player.AppHost
import com.alletec.player.presentation.purchase.PurchaseActivity
import com.alletec.player.utils.Prefs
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

/** The settings, opened from home after an Xtream login through the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    private fun home() {
        host.start()
        listOf("Phone", "English", "Accept", "Cancel", "Xtream login").forEach { host.click(it) }
        listOf("Playlist name" to "Home", "Server URL" to host.panel.baseUrl, "Username" to USERNAME, "Password" to PASSWORD)
            .forEach { (hint, text) -> host.type(hint, text) }
        host.click("Add playlist")
    }

    private fun press(id: Int) = host.top.findViewById<View>(id).performClick().also { host.settle() }

    @Test
    fun homeSettingsTogglesStartOnBootAndKeepsTheResumeChoiceBehindThePurchase() {
        home()
        press(R.id.firstActionButton)
        assertTrue(host.top is SettingActivity)
        host.click("Other")
        assertTrue(host.top.findViewById<View>(R.id.layoutEnableBoot).isSelected)
        press(R.id.layoutEnableBoot)
        assertFalse(Prefs.getBoolean(PrefKeys.KEY_SETTINGS_CANBOOTONSTARTUP, true))
        host.click("Resume playback")
        press(R.id.layout_yes)
        assertTrue(host.top is PurchaseActivity)
        assertEquals("", Prefs.getString(PrefKeys.KEY_USER_REMEMBERED_CHOICE))
    }
}
