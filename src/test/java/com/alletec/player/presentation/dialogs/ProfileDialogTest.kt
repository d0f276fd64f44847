package com.alletec.player.presentation.dialogs

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.extensions.formatDateShort
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.SdkStandIns
import com.example.purpleiptv.R
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The header's profile: the current Xtream playlist's account as the panel gave it at login. */
@RunWith(RobolectricTestRunner::class)
class ProfileDialogTest {
    private val servers = SdkStandIns()

    @After
    fun stop() = servers.stop()

    @Test
    fun showsTheCurrentPlaylistsNameUserExpiryAndMaxConnections() {
        SdkStandIns.result {
            PurpleSDK.xstreamLogin(servers.panel.baseUrl).setPlaylistName("Home").setUsername(USERNAME).setPassword(PASSWORD)
                .onResponse(it).onError(it).execute()
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ProfileDialog.newInstance()
        dialog.show(activity.supportFragmentManager, ProfileDialog.logTag)
        val shown = SdkStandIns.result { done ->
            activity.supportFragmentManager.executePendingTransactions()
            dialog.requireView().findViewById<TextView>(R.id.maxConnectionsTV).addTextChangedListener(
                object : android.text.TextWatcher {
                    override fun afterTextChanged(s: android.text.Editable?) = done(Unit)
                    override fun beforeTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {}
                    override fun onTextChanged(s: CharSequence?, a: Int, b: Int, c: Int) {}
                })
        }
        val texts = listOf(R.id.tvApplicationName, R.id.tvUser, R.id.expiryDateTV, R.id.maxConnectionsTV)
            .map { dialog.requireView().findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Home", USERNAME, formatDateShort(PurpleSDK.connection!!.expireDate), "1"), texts)
    }
}
