/*
 * Drives home, the movie and series lists, their sidebar, sort and source dialogs, and search
 * through AppHost on Robolectric, after host.home() logs in to host.panel with Xtream. Each test
 * taps and clicks in the order a user would, then compares the visible texts of the top screen or
 * dialog with fixed lists. views, dialogTexts, clickRow and grid read those texts by walking the
 * view tree depth first. Movies exist only after a load, so a test either accepts the load prompt
 * or taps Refresh (fifthActionButton) first.
 */
package com.alletec.player.presentation.movie_series_list

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.search.SearchMovieSeriesActivity
import com.alletec.player.utils.Prefs
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.example.purpleiptv.R
import constants.PrefKeys
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Home's content cards, the lists they open and their search, after an Xtream login to the stand-in panel. */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {
    /**
     * JUnit builds the class anew for each test method, so every test gets its own host, ended by
     * stop() after it.
     */
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /** Taps a view of the top screen by id (home takes one tap a second), then follows the app. */
    private fun tap(id: Int) {
        // Sleeps on the real clock, so every tap adds a second to the run; without the wait, home
        // may drop a tap that follows another too soon.
        Thread.sleep(1000)
        host.tap(id)
    }

    /**
     * Pre-order walk: the view, then each child's subtree in child order, so texts come out in
     * tree order. The sequence is lazy, so first() in clickRow stops at the first match.
     */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The texts of the dialog on top. */
    private fun dialogTexts() = views(ShadowDialog.getLatestDialog().window!!.decorView)
        .filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }.toList()

    /** Clicks the row that shows (or, an image, describes) text in the dialog on top or in root, then follows the app. */
    private fun clickRow(text: String, root: View = ShadowDialog.getLatestDialog().window!!.decorView) {
        // A TextView matches by its text, any other view by contentDescription; views not shown
        // are skipped. first() throws when nothing matches, which fails the test.
        var view = views(root).first { it.isShown && ((it as? TextView)?.text ?: it.contentDescription)?.toString() == text }
        // The matched label may sit inside a clickable row, so this climbs to the nearest ancestor
        // that takes clicks.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        // Settling lets the click's result, a dialog or a new screen, appear before the caller
        // asserts.
        host.settle()
    }

    /** What the content grid of the top screen shows. */
    private fun grid() = host.texts().dropWhile { it != "Refresh" }.drop(1)

    /** Home, Refresh, then the Movies card: the list of the panel's movies. */
    private fun movies() {
        host.home()
        // Refresh loads everything first, so the Movies card opens the list instead of the load
        // prompt seen in the first test.
        tap(R.id.fifthActionButton)
        tap(R.id.firstItemCard)
    }

    @Test
    fun moviesAskToLoadWhenNoneAreStoredThenOpenThePanelsMovies() {
        host.home()
        // Nothing is fetched yet, so the Movies card asks to load instead of opening the list.
        tap(R.id.firstItemCard)
        assertEquals(listOf("Movies", "No movies are loaded yet. Load them now?", "OK", "Cancel"), dialogTexts())
        // OK loads the movies and ends back on home, so the card has to be tapped again to open
        // the list.
        clickRow("OK")
        assertTrue(host.top is DashboardUpdatedActivity)
        tap(R.id.firstItemCard)
        assertTrue(host.top is MovieSeriesListActivity)
        // Header first (Categories, the current category, Search, Sort, the source switch,
        // Refresh), then the grid's titles; grid() relies on Refresh being the last header text.
        assertEquals(listOf("Categories", "All movies", "Search", "Sort", "Series", "Refresh", "The Long Road", "Laugh Again"), host.texts())
    }

    @Test
    fun refreshLoadsEveryTypeFromThePanelSoSeriesOpenAtOnce() {
        host.home()
        val screens = mutableListOf<String>()
        // Records the class of every screen that opens, so the assertion checks the whole path and
        // not just the final screen.
        host.onLaunch = { screens += host.top.javaClass.simpleName }
        tap(R.id.fifthActionButton)
        tap(R.id.secondItemCard)
        // Refresh passes through FetchDataActivity, and Series then opens its list at once, with
        // no load prompt in between.
        assertEquals(listOf("FetchDataActivity", "MovieSeriesListActivity"), screens)
        // Keeps only the header's category label and the one series title.
        assertEquals(listOf("All series", "City Lights"), host.texts().filter { it.startsWith("All") || it == "City Lights" })
    }

    @Test
    fun aRefreshThatGetsGarbledListsKeepsTheStoredChannelsMoviesAndSeries() {
        host.home()
        tap(R.id.fifthActionButton)
        // Counts each table's rows for the current connection straight from the SDK's database;
        // the result is ordered live, movies, series.
        fun stored() = listOf("LiveChannelModel", "VodModel", "SeriesModel").map { table ->
            PurpleSDK.getPSDatabase().openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table WHERE connectionId = ?", arrayOf(PurpleSDK.connection!!.uid))
                .use { it.moveToFirst(); it.getInt(0) }
        }
        // Counts after a good Refresh, the reference for the garbled one.
        val loaded = stored()
        val panel = host.panel
        // List requests get the truncated JSON "{", and every other request goes on to the panel's
        // own dispatch.
        panel.server.dispatcher = object : Dispatcher() {
            // Path and body are joined because the action may sit in the query or in a POST body.
            // The \b requires a non-word character after the name: get_vod_streams& matches,
            // get_series_info does not.
            override fun dispatch(request: RecordedRequest) =
                if (Regex("get_(live_streams|vod_streams|series)\\b").containsMatchIn(request.path + request.body.snapshot().utf8())) MockResponse().setBody("{")
                else panel.dispatch(request)
        }
        // The second Refresh cannot parse the lists yet still ends on home.
        tap(R.id.fifthActionButton)
        assertTrue(host.top is DashboardUpdatedActivity)
        // Counts must equal the earlier ones, and each must be above zero, so the equality cannot
        // hold trivially on empty tables.
        assertEquals(listOf(loaded, true), listOf(stored(), loaded.all { it > 0 }))
    }

    @Test
    fun backOnHomeAsksBeforeClosingTheApp() {
        host.home()
        // Waits as tap() does before sending the key to home.
        Thread.sleep(1000)
        // Only ACTION_DOWN is sent, and that alone brings up the exit dialog.
        host.top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(listOf("Exit", "Do you want to close the app?", "OK", "Cancel"), dialogTexts())
        clickRow("Cancel")
        // Cancel leaves home on top and not finishing.
        assertTrue(host.top is DashboardUpdatedActivity && !host.top.isFinishing)
    }

    @Test
    fun theMovieListShowsACategoryOfTheSidebarAndSortsAsChosen() {
        movies()
        host.click("Categories")
        // Each category is followed by its count; drop(2) skips the sidebar's first two texts. All
        // has 2, Favorites 0, Recently Added 2, and Action and Comedy 1 each.
        assertEquals(listOf("All", "2", "Favorites", "0", "Recently Added", "2", "Action", "1", "Comedy", "1"), grid().drop(2))
        // The sidebar is in the activity's window, not a dialog, so its decorView is passed as
        // root.
        clickRow("Comedy", host.top.window.decorView)
        // Choosing Comedy puts the category into the header and leaves its one movie in the grid.
        assertEquals(listOf("Categories", "Comedy", "Search", "Sort", "Series", "Refresh", "Laugh Again"), host.texts())
        host.click("Categories")
        clickRow("All", host.top.window.decorView)
        host.click("Sort")
        // The sort options are in a dialog, and the choice takes effect on Done.
        clickRow("A to Z")
        clickRow("Done")
        // A to Z reverses the earlier order, since L comes before T.
        assertEquals(listOf("Laugh Again", "The Long Road"), grid())
        // The choice persists in Prefs under the movies' sort key.
        assertEquals("A to Z", Prefs.getString(PrefKeys.KEY_MOVIES_SORT_OPTION))
    }

    @Test
    fun searchCountsThenShowsTheMatchingMovies() {
        movies()
        host.click("Search")
        assertTrue(host.top is SearchMovieSeriesActivity)
        // Types into the field with that hint; settle lets the search run before the texts are
        // read.
        host.type("Type to search", "laugh")
        host.settle()
        // Back, the query, Cancel, then the matches; "laugh" finds "Laugh Again" despite the
        // different case.
        assertEquals(listOf("Back", "laugh", "Cancel", "Laugh Again"), host.texts())
        host.type("Type to search", "zzz")
        host.settle()
        // With no match the list shows Nothing found instead of titles.
        assertEquals(listOf("Back", "zzz", "Cancel", "Nothing found"), host.texts())
    }

    @Test
    fun theSourceSwitchGoesFromMoviesToSeriesAndBack() {
        movies()
        host.click("Series")
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog marks the current source: the movies image is selected, the series one is
        // not.
        assertEquals(listOf(true, false), listOf(R.id.img_movies, R.id.img_series).map { dialog.findViewById<View>(it).isSelected })
        // Series changes the header label and the grid on the same screen.
        clickRow("Series")
        assertEquals(listOf("Categories", "All series", "Search", "Sort", "Series", "Refresh", "City Lights"), host.texts())
        host.click("Series")
        clickRow("Movies")
        // Back on movies, the grid is in its earlier order.
        assertEquals(listOf("The Long Road", "Laugh Again"), grid())
    }

    @Test
    fun theLiveListsSwitchOpensTheMovies() {
        // With an M3U login the first card leads, after its load prompt, to the live channel list.
        host.home("M3U playlist")
        tap(R.id.firstItemCard)
        clickRow("OK")
        tap(R.id.firstItemCard)
        assertEquals(listOf("News One", "World News", "Sport Live"), grid())
        host.click("Series")
        // The source switch reaches movies from the live list too, with the same header as the
        // Xtream movie list.
        clickRow("Movies")
        assertEquals(listOf("Categories", "All movies", "Search", "Sort", "Series", "Refresh", "The Long Road", "Laugh Again"), host.texts())
    }
}
