/*
 * Turns stream ids and catch-up items into playback URLs, using the connection held by the
 * injected CodeModeConfigurations. The connection is read again on each call, so a changed
 * connection is used at once. Live, movie and series URLs are built by path. The three catch-up
 * builders differ in how they get the stream id, start and duration, then share timeshift, which
 * chooses between a query-string URL and a path URL.
 */
package streaming

import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel
import com.dorvobex.purplesdk.sdkmodels.Episodes
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannelForSc
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import config.CodeModeConfigurations
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds the playback URLs of the current connection: Xtream paths
 * {dns}/{live|movie|series}/{user}/{password}/{id}.{ext} and the timeshift paths for catch-up. An M3U
 * item already is its own URL, so its id is returned as it is.
 */
class UrlRequest : KoinComponent {
    /**
     * Koin's inject is lazy, so a CodeModeConfigurations definition must exist before the first
     * URL is built, not before construction.
     */
    private val psData: CodeModeConfigurations by inject()

    /**
     * A getter, not a stored value, so every URL reflects the configuration's current connection.
     */
    private val connection: ConnectionInfoModel get() = psData.connectionInfoModel

    private val isM3u: Boolean get() = connection.playlistType == PSPlaylistType.M3U

    /**
     * Example: with domainUrl D, username u, password p, id 12 and ext mp4, the result is
     * D/movie/u/p/12.mp4; a null or empty ext drops the dot and extension.
     */
    private fun path(kind: String, id: String, ext: String?): String = connection.run {
        "$domainUrl/$kind/$username/$password/$id" + if (ext.isNullOrEmpty()) "" else ".$ext"
    }

    fun buildStreamUrl(type: PSStreamType, id: String, ext: String?, content: Any?): String {
        if (isM3u) return id
        return when (type) {
            // Any type other than LIVE gets a series path; a null ext falls back to the episode's
            // container_extension when content is an Episodes, and otherwise to no extension.
            PSStreamType.LIVE -> path("live", id, ext)
            else -> path("series", id, ext ?: (content as? Episodes)?.container_extension)
        }
    }

    fun buildMovieUrl(type: PSStreamType, id: String, ext: String?, info: MediaInfoModel?, content: Any?): String =
        if (isM3u) id else path("movie", id, ext)

    fun buildCatchupUrl(show: CatchupShowModel, isWeblink: Boolean): String {
        // The panel gives the start as "yyyy-MM-dd HH:mm:ss" and the duration in minutes.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(show.start.orEmpty())?.time ?: 0L
        // Both date formats use the device's default time zone, so the clock time survives the
        // conversion; the duration is passed on in minutes exactly as the show gives it.
        return timeshift(show.streamId.orEmpty(), timeshiftStart(start), show.duration.orEmpty(), isWeblink)
    }

    /**
     * date is used as the timeshift start without conversion, so the caller must already give it
     * in the yyyy-MM-dd:HH-mm form.
     */
    fun buildEpgCatchupUrl(epg: EPGModelDescription, date: String, isWeblink: Boolean): String =
        timeshift(epg.epgChannelId.orEmpty(), date, minutes(epg.startTime, epg.endTime), isWeblink)

    fun buildChannelCatchupUrl(channel: LiveChannelForSc, isWeblink: Boolean): String =
        timeshift(channel.streamId.orEmpty(), timeshiftStart(channel.startTime), minutes(channel.startTime, channel.endTime), isWeblink)

    /**
     * Integer division drops partial minutes: 5,430,000 ms and 5,459,999 ms both give 90, and an
     * end before the start gives a negative count.
     */
    private fun minutes(start: Long, end: Long): String = ((end - start) / 60000).toString()

    /**
     * A start at 20:05 is written as its date, a colon, then 20-05.
     */
    private fun timeshiftStart(millis: Long): String = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(millis)

    private fun timeshift(streamId: String, start: String, duration: String, isWeblink: Boolean): String = connection.run {
        // The web-link form URL-encodes username and password as query values, turning a null into
        // an empty value; the path form inserts them as they are.
        if (isWeblink) "$domainUrl/streaming/timeshift.php?username=${URLEncoder.encode(username.orEmpty(), "UTF-8")}&password=${URLEncoder.encode(password.orEmpty(), "UTF-8")}&stream=$streamId&start=$start&duration=$duration"
        else "$domainUrl/timeshift/$username/$password/$duration/$start/$streamId.ts"
    }
}
