/*
 * Checks the live TV screen: categories with channel counts, the channels each lists, the chosen
 * channel's name and, for Xtream, the guide built from the XMLTV data. Each test logs in, fetches
 * through host.fetch with a FetchDataModel, then launches ShowChannelDetailActivity by intent.
 */
package com.alletec.player.presentation.show_channel_detail

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alletec.player.AppHost
import com.alletec.player.models.FetchDataModel
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.example.purpleiptv.R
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

    @Test
    fun anM3uPlaylistsCategoriesListTheirChannels() {
        host.home("M3U playlist")
        // An M3U fetch uses the connection's own domain URL as the playlist address.
        host.fetch(FetchDataModel().apply { m3u = true; mediaType = PSStreamType.M3U.toString(); m3uUrl = PurpleSDK.connection!!.domainUrl })
        host.launch(Intent(host.top, ShowChannelDetailActivity::class.java))
        // Labels carry the counts: News holds 2 channels, Sports 1.
        assertTrue(host.texts().containsAll(listOf("News (2)", "Sports (1)")))
        host.click("Sports (1)")
        // Choosing Sports leaves out the News channels.
        assertTrue("World News" !in host.texts())
        host.click("News (2)")
        assertTrue(host.texts().containsAll(listOf("News One", "World News")))
        host.click("World News")
        // Clicking a channel shows its name in txtChannelName.
        assertEquals("World News", host.top.findViewById<TextView>(R.id.txtChannelName).text.toString())
    }

    @Test
    fun aChannelsGuideFromTheXmltvMarksTheProgrammeOnAir() {
        host.home()
        host.fetch(FetchDataModel().apply { refreshAll = true })
        val screen = host.launch(Intent(host.top, ShowChannelDetailActivity::class.java))
        host.click("Sports (1)")
        host.click("Sport Live")
        // The current UTC hour as two digits, e.g. 14 at 14:30 UTC; titles name their start hour,
        // so the one on air ends in 14:00.
        val hour = SimpleDateFormat("HH", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(System.currentTimeMillis())
        assertEquals("Sport Live $hour:00", ShowChannelDetailActivity.getCurrentEpg()!!.programmeTitle)
        // One programme an hour over five days: 5 × 24 = 120 rows.
        assertEquals(5 * 24, screen.findViewById<RecyclerView>(R.id.rvEpg).adapter!!.itemCount)
        // The list shows the channel, its 00:00 programme and a text starting with "~ ".
        assertTrue(host.texts().containsAll(listOf("Sport Live", "Sport Live 00:00")) && host.texts().any { it.startsWith("~ ") })
    }
}
