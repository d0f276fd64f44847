/*
 * Drives the movie, series and live-channel detail screens after a login and a content fetch,
 * checking the texts each shows, the favourite flag it writes to the SDK database and the URL it
 * hands the player. Each test fills the database, reads a row back through read, stores that row
 * as the session's selected model and only then launches the detail activity with the row's id.
 * The order is login, fetch, select, launch. Each test gets its own AppHost, which stop tears down
 * afterwards.
 */
package com.alletec.player.presentation.details

import android.app.Activity
import app.extensions.ToastUtils
import app.extensions.launchVODMovieDetailActivity
import app.extensions.launchVODSeriesDetailActivity
import com.alletec.player.AppHost
import com.alletec.player.models.FetchDataModel
import com.alletec.player.models.PlayerModel
import com.alletec.player.presentation.player.PlayerActivity
import com.alletec.player.presentation.season_list.SeasonListActivity
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSStreamType
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The detail screens, opened as the lists open them, after an Xtream login and a fetch of the panel's content. */
@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test starts with a fresh host
     * and no screens or data from another test.
     */
    private val host = AppHost()


    @After
    fun stop() = host.stop()

    /** Logs in with Xtream from the launcher, then has the fetch screen store the panel's lists. */
    private fun loggedInAndFetched() {
        host.home()
        host.fetch(FetchDataModel())
    }

    /** What a database read hands its callback. */
    private fun <T> read(query: ((T) -> Unit) -> Unit): T {
        // Holds whatever the callback receives; it stays null until the query hands a value over.
        var value: T? = null
        query { value = it }
        // settle runs before the value is read, so a callback that fires later still sets it. If
        // it has not fired by then, the !! throws and the test fails.
        host.settle()
        return value!!
    }

    /** What the player screen was asked to play. */
    private fun playing(player: Activity) = (player as PlayerActivity).intent.getSerializableExtra(PlayerActivity.EXTRA_PLAYER_MODEL) as PlayerModel

    @Test
    fun movieDetailShowsThePanelsInfoStoresTheFavouriteAndPlays() {
        loggedInAndFetched()
        // single() requires exactly one movie in this category after the fetch; none or several
        // fail here.
        val movie = read { PurpleSDK.db.vod().searchAndSortByCategory("10", onDbOperation = it) }.single()
        // The row is stored in the session before the launch, the way the lists do before they
        // open a detail screen.
        SessionManager.getInstance().setSelectedModel(movie)
        ToastUtils.launchVODMovieDetailActivity(host.top) { putExtra("MOVIE_ID", movie.streamId) }
        host.settle()
        assertTrue(host.texts().containsAll(listOf("The Long Road", "Description A drive across the country.", "Cast Not available")))
        host.click("Add to favourites")
        assertTrue(read { PurpleSDK.db.vod().isFavourite(movie.streamId!!, it) })
        assertTrue(host.texts().contains("Remove from favourites"))
        host.click("Play with…")
        // With no external player to pick, "Play with…" ends in this toast; the built-in Play
        // below returns the player activity instead.
        assertEquals("No player found", ShadowToast.getTextOfLatestToast())
        // The URL is built from the panel's base URL, the movie path segment and the login's
        // username and password.
        assertEquals("${host.panel.baseUrl}/movie/$USERNAME/$PASSWORD/501.mp4", playing(host.click("Play")).url)
    }

    @Test
    fun seriesDetailShowsThePanelsInfoAndItsSeasonsPlayAnEpisode() {
        loggedInAndFetched()
        val series = read { PurpleSDK.db.series().searchAndSortByCategory("20", onDbOperation = it) }.single()
        SessionManager.getInstance().setSelectedModel(series)
        host.top.launchVODSeriesDetailActivity { putExtra("SERIES_ID", series.seriesId) }
        host.settle()
        assertTrue(host.texts().containsAll(listOf("City Lights", "Plot Life in a busy city.", "Genre Drama")))
        host.click("Add to favourites")
        assertTrue(read { PurpleSDK.db.series().isFavourite(series.seriesId, it) })
        assertTrue(host.click("Seasons") is SeasonListActivity)
        // The season list shows the series title and a Seasons heading before its first episode
        // row.
        assertEquals(listOf("City Lights", "Seasons", "S1 E1 – City Lights S1E1"), host.texts().take(3))
        assertEquals("${host.panel.baseUrl}/series/$USERNAME/$PASSWORD/80123.mp4", playing(host.click("S2 E3 – City Lights S2E3")).url)
    }

    @Test
    fun anM3uChannelsDetailStoresItsFavouriteAndPlaysItsUrl() {
        host.home("M3U playlist")
        // The M3U URL is taken from the current connection, so the M3U playlist login above must
        // already have run.
        host.fetch(FetchDataModel().apply { m3u = true; mediaType = PSStreamType.M3U.toString(); m3uUrl = PurpleSDK.connection!!.domainUrl })
        // An empty search text is used and the first channel taken, so the check does not depend
        // on how many channels the playlist has.
        val channel = read { PurpleSDK.db.liveTv().searchAndSort("", onDbOperation = it) }.first()
        SessionManager.getInstance().setSelectedModel(channel)
        ToastUtils.launchVODMovieDetailActivity(host.top) {
            putExtra("MOVIE_ID", channel.streamId)
            // LIVE marks the row as a channel, and the check below expects no "Related" text on
            // that screen.
            putExtra("STREAM_TYPE", PSStreamType.LIVE)
        }
        host.settle()
        assertTrue(host.texts().containsAll(listOf("News One", "Play")) && "Related" !in host.texts())
        host.click("Add to favourites")
        assertTrue(read { PurpleSDK.db.liveTv().isFavourite(channel.streamId, it) })
        assertEquals("${host.panel.baseUrl}/live/$USERNAME/$PASSWORD/101.ts", playing(host.click("Play")).url)
    }
}
