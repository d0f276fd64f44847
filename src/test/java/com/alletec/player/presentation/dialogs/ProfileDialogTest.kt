/*
 * Opens home after an Xtream login, taps its second action button and reads four text views of the
 * ProfileDialog found by its tag. They must match the playlist name, the panel username, the
 * connection's expiry date and the connection limit.
 */
package com.alletec.player.presentation.dialogs

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.extensions.formatDateShort
import com.alletec.player.AppHost
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.example.purpleiptv.R
import iptvpanel.PanelData.USERNAME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's Profile: the current Xtream playlist's account as the panel gave it at login. */
@RunWith(RobolectricTestRunner::class)
class ProfileDialogTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    @Test
    fun homesProfileShowsTheCurrentPlaylistsNameUserExpiryAndMaxConnections() {
        val home = host.home() as FragmentActivity
        host.tap(R.id.secondActionButton)
        // If nothing is shown under ProfileDialog.logTag, the lookup returns null and the cast
        // throws.
        val dialog = home.supportFragmentManager.findFragmentByTag(ProfileDialog.logTag) as ProfileDialog
        val texts = listOf(R.id.tvApplicationName, R.id.tvUser, R.id.expiryDateTV, R.id.maxConnectionsTV)
            .map { dialog.requireView().findViewById<TextView>(it).text.toString() }
        // The expiry is formatted with the same formatDateShort the app uses, so the check does
        // not fix a date format.
        assertEquals(listOf("Home", USERNAME, formatDateShort(PurpleSDK.connection!!.expireDate), "1"), texts)
    }
}
