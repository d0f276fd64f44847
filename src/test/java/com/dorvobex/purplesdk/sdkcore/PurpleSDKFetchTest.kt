/*
 * Runs the SDK's fetches that follow a login against the servers of AppHost: TMDB and OMDB
 * lookups, actor searches, movie and series details, catch-up, the EPG import and the remote
 * config. Every test but the TMDB, OMDB and config ones first logs in through xstream(), m3u() or
 * oneStreamLogin, because the later call needs a current connection. Most calls go through
 * result(), which gives the same lambda as success and error callback and returns whatever is
 * reported first. The EPG tests instead record callbacks by hand and pump the main looper with
 * idle(), so they can act while an import is still running.
 */
package com.dorvobex.purplesdk.sdkcore

import android.app.Activity
import android.os.Looper
import com.alletec.player.AppHost
import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.result
import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.SearchOMDBModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchActorTmdbModel
import com.dorvobex.purplesdk.sdkmodels.search_tmdb.SearchTmdbModel
import com.dorvobex.purplesdk.sdkmodels.tmdb_models.TmdbModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The SDK's fetches after the app's start, against the stand-ins: TMDB/OMDB, actors, details, catch-up, the EPG and the config. */
@RunWith(RobolectricTestRunner::class)
class PurpleSDKFetchTest {
    /**
     * Supplies the panel and cloud addresses used below; it is stopped after every test.
     */
    private val host = AppHost()
    private val panelUrl = host.panel.baseUrl
    /**
     * Passed as the API key to each TMDB call.
     */
    private val key = "tmdb-key"

    /**
     * Runs for every test instance, before any SDK call, so the SDK's user-cloud requests reach
     * this host's cloud.
     */
    init {
        PurpleSDK.setPurpleUserBaseUrl(host.cloud.apiUrl)
    }

    @After
    fun stop() = host.stop()

    /**
     * Casts the result to PSError, so a call that succeeded where an error was expected fails the
     * test with a ClassCastException.
     */
    private fun Any.code() = (this as PSError).errorCode

    /**
     * Logs in and asserts the success value 1; tests that read details or catch-up call it first
     * so that a current connection exists.
     */
    private fun xstream() = assertEquals(1, result { PurpleSDK.xstreamLogin(panelUrl).setPlaylistName("Home").setUsername(USERNAME).setPassword(PASSWORD).onResponse(it).onError(it).execute() })

    /**
     * The M3U login stores epgUrl with the playlist, and the later fetchEpg calls download the
     * guide from it.
     */
    private fun m3u(epgUrl: String) = assertEquals(1, result {
        PurpleSDK.m3uLogin("$panelUrl/get.php?username=$USERNAME&password=$PASSWORD").setEpgUrl(epgUrl).setPlaylistName("List").onResponse(it).onError(it).execute()
    })

    /**
     * Drains the main looper about every 10 ms for roughly millis; idle(300) runs 30 rounds, and
     * anything under 10 ms runs none because of the integer division.
     */
    private fun idle(millis: Long) = repeat((millis / 10).toInt()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Counts the EPG rows the SDK has stored, blocking the test thread on the database call.
     */
    private fun programmes() = runBlocking { PurpleSDK.getPSDatabase().epgDao().getAllEpgs().size }

    /**
     * Reads "title" from each raw map in results; a null results list throws before any
     * comparison.
     */
    private fun titles(search: Any) = (search as SearchTmdbModel).results!!.map { (it as Map<*, *>)["title"] }

    @Test
    fun tmdbDetailsOfAMovieAndASeriesAndAnUnknownIdsError() {
        // A movie id is resolved with the movie details call.
        assertEquals("The Long Road", (result { PurpleSDK.getVodTMDBDetails(key, "1001", "The Long Road").onTmdbResponse(it).onError(it).execute() } as TmdbModel).title)
        val series = result { PurpleSDK.getSeriesTMDBDetails(key, "2001", "City Lights").onTmdbResponse(it).onError(it).execute() } as TmdbModel
        assertEquals(listOf(2001, "City Lights", "Life in a busy city."), listOf(series.id, series.title, series.overview))
        assertEquals("2020-01-01", series.release_date)
        // The series id 2001 sent to the movie details call gets error code 1, so ids are not
        // shared between the two kinds.
        assertEquals(1, result { PurpleSDK.getVodTMDBDetails(key, "2001", "City Lights").onTmdbResponse(it).onError(it).execute() }.code())
    }

    @Test
    fun tmdbSearchFindsTheTitlesThatHoldTheText() {
        // The lower-case "long" still matches "The Long Road".
        assertEquals(listOf("The Long Road"), titles(result { PurpleSDK.searchTMDBDetails(PSStreamType.VOD, key, "long").onTmdbSearchResponse(it).onError(it).execute() }))
        // A query with no match gives an empty result list, not an error.
        assertEquals(emptyList<Any>(), titles(result { PurpleSDK.searchTMDBDetails(PSStreamType.VOD, key, "Nowhere").onTmdbSearchResponse(it).onError(it).execute() }))
    }

    @Test
    fun actorSearchAndAnActorsMoviesAndSeriesOnAOneStreamPanel() {
        val people = result { PurpleSDK.tmdbActorSearch(key, "reyes").onTmdbActorSearchResponse(it).onError(it).execute() } as SearchActorTmdbModel
        assertEquals(listOf("Ana Reyes"), people.results!!.map { (it as Map<*, *>)["name"] })
        // As with titles, a name with no match returns an empty list rather than an error.
        assertEquals(0, (result { PurpleSDK.tmdbActorSearch(key, "Nobody").onTmdbActorSearchResponse(it).onError(it).execute() } as SearchActorTmdbModel).results!!.size)
        // Log in to the panel first, because the actor lookups below search its catalogue.
        assertEquals(1, result { PurpleSDK.oneStreamLogin(panelUrl).setPlaylistName("One").setUsername(USERNAME).setPassword(PASSWORD).onResponse(it).onError(it).execute() })
        fun movies(actor: String) = (result { PurpleSDK.fetchActorsMoviesOrSeries(PSStreamType.VOD, actor).onActorVodListener(it).onError(it).execute() } as ArrayList<*>)
            .map { (it as VodModel).name }
        assertEquals(listOf("The Long Road", "Laugh Again"), movies("Tom Hale"))
        assertEquals(emptyList<String>(), movies("Nobody"))
        val series = result { PurpleSDK.fetchActorsMoviesOrSeries(PSStreamType.SERIES, "Leo Park").onActorSeriesListener(it).onError(it).execute() } as ArrayList<*>
        assertEquals(listOf("City Lights"), series.map { (it as SeriesModel).name })
        // Passing 2 and 1 narrows the two movies of "Tom Hale" to the second one only, "Laugh
        // Again".
        val secondPage = result { PurpleSDK.fetchActorsMoviesOrSeries(PSStreamType.VOD, "Tom Hale", 2, 1).onActorVodListener(it).onError(it).execute() } as ArrayList<*>
        assertEquals(listOf("Laugh Again"), secondPage.map { (it as VodModel).name })
    }

    @Test
    fun omdbSearchFindsAMovieOrSeriesByTitleAndNothingForAnUnknownOne() {
        // The activity is only built, not created; the OMDB search merely needs an Activity
        // instance.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        fun search(type: PSStreamType, movie: String?, series: String?) =
            result { PurpleSDK.searchOMDBDetails(activity, type, "omdb-key", movie, series, "1", "2").onOmdbSearchResponse(it).onError(it).execute() } as SearchOMDBModel
        assertEquals(listOf("The Long Road", "tt1000001"), search(PSStreamType.VOD, "The Long Road", null).run { listOf(title, imdbID) })
        assertEquals("tt2000001", search(PSStreamType.SERIES, null, "City Lights").imdbID)
        // An unknown title still returns a model, just with a null title.
        assertNull(search(PSStreamType.VOD, "Nowhere", null).title)
    }

    @Test
    fun cancelPendingApiCallStopsARunningEpgImportKeepingTheRowsSoFar() {
        m3u("$panelUrl/guide.xml.gz")
        var reported: Any? = null
        // Callbacks are recorded by hand instead of through result(), so the test can cancel the
        // import before it reports.
        PurpleSDK.fetchEpg().onResponse { reported = it }.onError { reported = it }.execute()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s until the first programme row is stored, which shows the import is
        // under way.
        while (programmes() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(2) }
        PurpleSDK.cancelPendingAPICall()
        // After the cancel, the rows are counted once and counted again a second later; equal
        // counts mean nothing more was written.
        idle(300)
        val stopped = programmes()
        idle(1000)
        assertTrue(stopped in 1 until 360)
        // The cancelled import must not call either callback, so reported stays null.
        assertEquals(listOf(stopped, null), listOf(programmes(), reported))
        // A new fetch after the cancel must still report something within result's 10 s.
        result { PurpleSDK.fetchEpg().onResponse(it).onError(it).execute() }
    }

    @Test
    fun aMalformedGzGuideReportsOnlyItsError() {
        // While false the server returns the truncated guide; set to true it answers 404.
        var gone = false
        val broken = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                // Closing GZIPOutputStream writes a complete gzip stream, but the XML inside
                // breaks off mid-attribute.
                override fun dispatch(request: RecordedRequest) = if (gone) MockResponse().setResponseCode(404)
                    else MockResponse().setBody(Buffer().apply { GZIPOutputStream(outputStream()).use { it.write("<tv><programme start=".toByteArray()) } })
            }
        }
        m3u(broken.url("/guide.xml.gz").toString())
        val reported = mutableListOf<Any>()
        // Every report is appended, so a duplicate callback would show up as an extra entry.
        PurpleSDK.fetchEpg().onResponse { reported += it }.onError { reported += it }.execute()
        idle(3000)
        // A guide that can't be downloaded any more reports its error, and the file stored before isn't imported.
        gone = true
        PurpleSDK.fetchEpg().onResponse { reported += it }.onError { reported += it }.execute()
        idle(3000)
        broken.shutdown()
        // Exactly one error per fetch: code 4 for the truncated guide, then code 6 once the guide
        // answers 404.
        assertEquals(listOf(4, 6), reported.map { it.code() })
    }

    @Test
    fun anUnknownMovieOrSeriesIdReportsItsError() {
        xstream()
        // The same unknown id gives code 6 for both the movie and the series details call.
        assertEquals(6, result { PurpleSDK.getVodDetails("999").onDescriptionResponse(it).onError(it).execute() }.code())
        assertEquals(6, result { PurpleSDK.getSeriesDetails("999").onDescriptionResponse(it).onError(it).execute() }.code())
    }

    /**
     * No login is made; the config call is pointed at the panel's API, whose reply it cannot
     * decode.
     */
    @Test
    fun aGarbledConfigReplyGivesCode8() {
        // The panel answers JSON, no Base64-encoded config.
        assertEquals(8, result { PurpleSDK.getConfigFromAPI("$panelUrl/player_api.php").setAppCode("YOUR_APP_CODE").onResponse(it).onError(it).execute() }.code())
    }

    @Test
    fun aCatchupShowCarriesItsDurationIntoItsUrl() {
        xstream()
        // Catch-up comes back as a list of pairs, each holding a list of shows as its second
        // value; the test takes the first show of the first pair.
        val days = result { PurpleSDK.getCatchup("101").onCatchupResponse(it).onError(it).execute() } as List<*>
        val show = (days.first() as Pair<*, *>).second.let { (it as List<*>).first() as CatchupShowModel }
        // Builds the start segment the URL uses: "2024-01-02 03:04:00" becomes "2024-01-02" + ":"
        // + "03-04", that is "2024-01-02:03-04".
        val start = show.start!!.take(10) + ":" + show.start!!.substring(11, 16).replace(':', '-')
        // The show's duration, 60 here, sits between the credentials and the start segment.
        assertEquals("$panelUrl/timeshift/$USERNAME/$PASSWORD/60/$start/101.ts", PurpleSDK.getCatchupUrl(show, false))
    }
}
