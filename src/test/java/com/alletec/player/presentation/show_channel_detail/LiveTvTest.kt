package com.alletec.player.presentation.show_channel_detail

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletec.player.AppHost
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.fetch_data.FetchDataActivity
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.example.purpleiptv.R
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live TV screen after a login from the launcher and a fetch through the fetch screen. */
@RunWith(RobolectricTestRunner::class)
class LiveTvTest {
    private val host = AppHost()


    @After
    fun stop() = host.stop()

    private fun fetch(model: FetchDataModel) {
        host.launch(Intent(host.top, FetchDataActivity::class.java).putExtra(FetchDataActivity.EXTRA_MODEL, model))
        while (host.top is FetchDataActivity) host.settle()
    }

    @Test
    fun anM3uPlaylistsCategoriesListTheirChannels() {
        host.start()
        listOf("Phone", "English", "Accept", "Cancel", "M3U playlist").forEach { host.click(it) }
        host.type("Playlist name", "List")
        host.type("Playlist URL", "${host.panel.baseUrl}/get.php?username=$USERNAME&password=$PASSWORD&type=m3u_plus")
        host.click("Add playlist")
        fetch(FetchDataModel().apply { m3u = true; mediaType = PSStreamType.M3U.toString(); m3uUrl = PurpleSDK.connection!!.domainUrl })
        host.launch(Intent(host.top, ShowChannelDetailActivity::class.java))
        assertTrue(host.texts().containsAll(listOf("News (2)", "Sports (1)")))
        host.click("Sports (1)")
        assertTrue("World News" !in host.texts())
        host.click("News (2)")
        assertTrue(host.texts().containsAll(listOf("News One", "World News")))
        host.click("World News")
        assertEquals("World News", host.top.findViewById<TextView>(R.id.txtChannelName).text.toString())
    }

    @Test
    fun aChannelsGuideFromTheXmltvMarksTheProgrammeOnAir() {
        host.start()
        listOf("Phone", "English", "Accept", "Cancel", "Xtream login").forEach { host.click(it) }
        listOf("Playlist name" to "Home", "Server URL" to host.panel.baseUrl, "Username" to USERNAME, "Password" to PASSWORD)
            .forEach { (hint, text) -> host.type(hint, text) }
        host.click("Add playlist")
        fetch(FetchDataModel().apply { refreshAll = true })
        val screen = host.launch(Intent(host.top, ShowChannelDetailActivity::class.java))
        host.click("Sports (1)")
        host.click("Sport Live")
        val hour = SimpleDateFormat("HH", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(System.currentTimeMillis())
        assertEquals("Sport Live $hour:00", ShowChannelDetailActivity.getCurrentEpg()!!.programmeTitle)
        assertEquals(5 * 24, screen.findViewById<RecyclerView>(R.id.rvEpg).adapter!!.itemCount)
        assertTrue(host.texts().containsAll(listOf("Sport Live", "Sport Live 00:00")) && host.texts().any { it.startsWith("~ ") })
    }
}
