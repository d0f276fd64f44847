/*
 * Covers home's settings screen, the parental-control PIN flow and the language choice, driven
 * through AppHost after host.home(). Features behind the purchase first land on PurchaseActivity;
 * the tests finish that screen and settle to return, and PurchaseActivity.purchase() unlocks them
 * for the rest of the test. Results are read from Prefs and from views' selected state.
 */
package com.alletec.player.presentation.setting

import android.view.View
import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.purchase.PurchaseActivity
import com.alletec.player.utils.Prefs
import com.example.purpleiptv.R
import constants.PrefKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The settings and parental control, reached from home after a login through the app's start. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun homeSettingsTogglesStartOnBootAndKeepsTheResumeChoiceBehindThePurchase() {
        host.home()
        host.tap(R.id.firstActionButton)
        assertTrue(host.top is SettingActivity)
        host.click("Other")
        // Start on boot is on by default, shown as a selected layout.
        assertTrue(host.top.findViewById<View>(R.id.layoutEnableBoot).isSelected)
        host.tap(R.id.layoutEnableBoot)
        // The read defaults to true, so false proves the tap wrote the setting.
        assertFalse(Prefs.getBoolean(PrefKeys.KEY_SETTINGS_CANBOOTONSTARTUP, true))
        host.click("Resume playback")
        // Choosing yes without a purchase opens PurchaseActivity and stores no choice, leaving the
        // empty string.
        host.tap(R.id.layout_yes)
        assertTrue(host.top is PurchaseActivity)
        assertEquals("", Prefs.getString(PrefKeys.KEY_USER_REMEMBERED_CHOICE))
    }

    @Test
    fun parentalControlIsBehindThePurchaseThenSetsThePinRefusesAWrongOneChangesItAndLocksFromTheHeader() {
        // An M3U login puts the parental icon in home's header.
        host.home("M3U playlist")
        host.tap(R.id.imgParental)
        assertTrue(host.top is PurchaseActivity)
        // Finishing the purchase screen and settling returns without buying.
        host.top.finish()
        host.settle()
        host.tap(R.id.firstActionButton)
        // click returns the top screen after the click, so the icon and the settings entry both
        // lead to the purchase.
        assertTrue(host.click("Parental control") is PurchaseActivity)
        host.top.finish()
        host.settle()
        assertEquals("", Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD))
        // Marks the app as purchased, so the same entry now opens the PIN form.
        PurchaseActivity.purchase()
        host.click("Parental control")
        // 12a4 holds a letter, so Submit stores nothing.
        host.type("Enter PIN", "12a4")
        host.type("Confirm PIN", "12a4")
        host.click("Submit")
        assertEquals("", Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD))
        host.type("Enter PIN", "1234")
        host.type("Confirm PIN", "1234")
        // Four digits entered twice are stored as they are.
        host.click("Submit")
        assertEquals("1234", Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD))
        // With a PIN set the form asks for it, and a wrong one only gives a toast.
        host.type("Enter PIN", "9999")
        host.click("Submit")
        assertEquals("The PIN is incorrect", ShadowToast.getTextOfLatestToast())
        // The right PIN opens the screen; settling before Change PIN lets it appear.
        host.type("Enter PIN", "1234")
        host.settle()
        host.click("Change PIN")
        // A two-digit new PIN is refused, leaving 1234.
        listOf("Old PIN" to "1234", "New PIN" to "12", "Confirm PIN" to "12").forEach { (hint, pin) -> host.type(hint, pin) }
        host.click("Save")
        assertEquals("1234", Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD))
        listOf("Old PIN" to "1234", "New PIN" to "5678", "Confirm PIN" to "5678").forEach { (hint, pin) -> host.type(hint, pin) }
        host.click("Save")
        assertEquals("5678", Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD))
        // Back on home, tapping the header icon turns the lock on and marks the icon selected.
        host.top.finish()
        host.settle()
        host.tap(R.id.imgParental)
        assertTrue(Prefs.getBoolean(PrefKeys.KEY_PARENTAL_LOCK_ON) && host.top.findViewById<View>(R.id.imgParental).isSelected)
    }

    @Test
    fun homeLanguageChangesTheAppLanguageAndReopensHome() {
        host.home()
        // Opens the language choice; click returns the screen that home reopens as.
        host.tap(R.id.thirdActionButton)
        val home = host.click("français")
        // Both the stored code and the new screen's resources use fr.
        assertEquals(listOf("fr", "fr"), listOf(Prefs.getString(PrefKeys.KEY_CURRENT_LANGUAGE_CODE), home.resources.configuration.locales[0].language))
        assertTrue(home is DashboardUpdatedActivity)
    }
}
