/*
 * Converts JSON replies from the panel, the code server and the cloud, plus the SDK's dummy
 * objects, into entity models. Every playlist path (device, cloud and parse-data) builds its
 * entries with toConnection, which picks M3U or Xstream from the data; each caller may then
 * overwrite the login type or name. The dummy converters copy fields one by one as text and derive
 * flags from a value of exactly "1". The media-info, episode and catch-up parsers use org.json's
 * opt accessors, so a missing array or object yields an empty or null result.
 */
package app.api2

import com.dorvobex.purplesdk.dummy_models.LiveChannelModelDummy
import com.dorvobex.purplesdk.dummy_models.SeriesModelDummy
import com.dorvobex.purplesdk.dummy_models.VodModelDummy
import com.dorvobex.purplesdk.sdkmodels.CatchupShowModel
import com.dorvobex.purplesdk.sdkmodels.Episodes
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.PSCountryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdkmodels.mode_code.ModelServerInfo
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.google.gson.Gson
import config.OmdbRequest
import org.json.JSONArray
import org.json.JSONObject

/** Turns the panel's, the code server's and the cloud's JSON into the SDK's models. */
object ModelMapper {
    /** The playlists of a MAC, device or code login (`_id, playlist_name, playlist_url, username, password, playlist_type`). */
    fun mapConnections(array: JSONArray, deviceCode: String? = null): List<ConnectionInfoModel> =
        (0 until array.length()).map { index ->
            // The playlists of an activated device are its login: a new activation replaces them.
            toConnection(array.getJSONObject(index), null, deviceCode).apply { if (deviceCode != null) loginType = PSLoginType.ACTIVATE_DEVICE }
        }

    /** The cloud's playlists, `{xstream: [...], m3u: [...]}`, logged in the way [config] says. */
    fun parsePlaylists(json: JSONObject, config: OmdbRequest): ArrayList<ConnectionInfoModel> = ArrayList(
        listOf("xstream", "m3u").flatMap { type ->
            val array = json.optJSONArray(type) ?: JSONArray()
            (0 until array.length()).map { toConnection(array.getJSONObject(it), type, config.loginCode) }
        }
    )

    /** A parse-data reply's streams, saved as playlists of [loginType] named [playlistName]. */
    fun mapParsedStreams(array: JSONArray, loginType: PSLoginType, playlistName: String): ArrayList<ConnectionInfoModel> =
        ArrayList((0 until array.length()).map { index ->
            toConnection(array.getJSONObject(index), null, null).apply {
                // This is set after toConnection, so the caller's login type replaces the M3U or
                // Xstream type chosen from the data.
                this.loginType = loginType
                // The reply's own name wins; only a null or empty one takes playlistName. An entry
                // named "Sports" keeps that name, while an unnamed one gets the given name.
                if (this.playlistName.isNullOrEmpty()) this.playlistName = playlistName
            }
        })

    /**
     * Builds one playlist. type is the cloud list's key and code is the login code; each, when
     * given, wins over the JSON's playlist_type or login_code.
     */
    private fun toConnection(json: JSONObject, type: String?, code: String?): ConnectionInfoModel {
        // Only "m3u" in any case counts as M3U, so "M3U" does. "xstream", an unknown type or an
        // empty type all give Xstream, and the three assignments below follow this choice.
        val m3u = (type ?: json.optStringOrEmpty("playlist_type")).equals("m3u", ignoreCase = true)
        return ConnectionInfoModel().apply {
            playlistId = json.optStringOrNull("_id")
            playlistName = json.optStringOrEmpty("playlist_name")
            domainUrl = json.optStringOrEmpty("playlist_url").ifEmpty { json.optStringOrEmpty("dns") }.trimEnd('/')
            epgUrl = json.optStringOrNull("epg_url")
            username = json.optStringOrNull("username")
            password = json.optStringOrNull("password")
            userAgent = json.optStringOrNull("user_agent")
            this.type = if (m3u) PSConnectionType.PLAYLIST else PSConnectionType.PORTAL
            loginType = if (m3u) PSLoginType.M3U else PSLoginType.XSTREAM
            playlistType = if (m3u) PSPlaylistType.M3U else PSPlaylistType.XSTREAM
            // parsePlaylists passes config.loginCode, which may be null; in that case the JSON's
            // login_code is used instead.
            loginCode = code ?: json.optStringOrNull("login_code")
        }
    }

    /** A code login's reply, `{serverInfo, userInfo}`; null when it holds no servers. */
    fun toCode(json: JSONObject): ModelServerInfo? =
        if (json.has("serverInfo")) Gson().fromJson(json.toString(), ModelServerInfo::class.java) else null

    /**
     * Copies a live channel field by field, each read as text. num becomes 0 when its text is not
     * a whole number, such as "12a" or "12.5".
     */
    fun toLiveChannelModel(dummy: LiveChannelModelDummy) = LiveChannelModel().apply {
        num = dummy.num.toSafeString().toLongOrNull() ?: 0
        name = dummy.name.toSafeString()
        streamType = dummy.stream_type.toSafeString()
        streamId = dummy.stream_id.toSafeString()
        streamIcon = dummy.stream_icon.toSafeString()
        epgChannelId = dummy.epg_channel_id.toSafeString()
        added = dummy.added.toSafeString()
        customSid = dummy.custom_sid.toSafeString()
        tvArchive = dummy.tv_archive.toSafeString()
        directSource = dummy.direct_source.toSafeString()
        tvArchiveDuration = dummy.tv_archive_duration.toSafeString()
        // This reads tvArchive, which is set just above, so it must stay after that line. Only
        // exactly "1" turns catch-up on, so "true" or "0" leave it off.
        channelArchive = tvArchive == "1"
        isAdult = dummy.is_adult.toSafeString() == "1"
    }

    /**
     * Copies a movie field by field like toLiveChannelModel, with the same num and is_adult rules;
     * the panel's tmdb value becomes tmdbId.
     */
    fun toVodModel(dummy: VodModelDummy, loginType: PSLoginType) = VodModel().apply {
        num = dummy.num.toSafeString().toLongOrNull() ?: 0
        name = dummy.name.toSafeString()
        streamType = dummy.stream_type.toSafeString()
        streamId = dummy.stream_id.toSafeString()
        streamIcon = dummy.stream_icon.toSafeString()
        rating = dummy.rating.toSafeString()
        rating5based = dummy.rating_5based.toSafeString()
        added = dummy.added.toSafeString()
        containerExtension = dummy.container_extension.toSafeString()
        customSid = dummy.custom_sid.toSafeString()
        directSource = dummy.direct_source.toSafeString()
        isAdult = dummy.is_adult.toSafeString() == "1"
        tmdbId = dummy.tmdb.toSafeString()
        year = dummy.year.toSafeString()
        genre = dummy.genre.toSafeString()
        releaseDate = dummy.releaseDate.toSafeString()
    }

    /**
     * Copies a series field by field, with num read the same way as for movies and live channels.
     */
    fun toSeriesModel(dummy: SeriesModelDummy, loginType: PSLoginType) = SeriesModel().apply {
        num = dummy.num.toSafeString().toLongOrNull() ?: 0
        name = dummy.name.toSafeString()
        seriesId = dummy.series_id.toSafeString()
        cover = dummy.cover.toSafeString()
        plot = dummy.plot.toSafeString()
        cast = dummy.cast.toSafeString()
        director = dummy.director.toSafeString()
        genre = dummy.genre.toSafeString()
        releaseDate = dummy.releaseDate.toSafeString()
        lastModified = dummy.last_modified.toSafeString()
        rating = dummy.rating.toSafeString()
        rating5based = dummy.rating_5based.toSafeString()
        // backdrop_path may be a list or a single value. ["a.jpg","b.jpg"] gives "a.jpg", while a
        // plain "c.jpg" is not a list, so the whole value is used. An empty first entry also falls
        // back to the whole value.
        backdrop = (dummy.backdrop_path as? List<*>)?.firstOrNull().toSafeString().ifEmpty { dummy.backdrop_path.toSafeString() }
        youtubeTrailer = dummy.youtube_trailer.toSafeString()
        episodeRunTime = dummy.episode_run_time.toSafeString()
        tmdbId = dummy.tmdb.toSafeString()
        year = dummy.year.toSafeString()
    }

    /** The id of the first of a content item's categories (ids, or objects with an `id`). */
    fun categoryIdOf(categories: List<*>): String =
        categories.firstOrNull().let { (it as? Map<*, *>)?.get("id") ?: it }.toSafeString()

    /** The ids of all of a content item's categories, comma-separated. */
    fun joinCategoryIds(categories: List<*>): String =
        categories.joinToString(",") { ((it as? Map<*, *>)?.get("id") ?: it).toSafeString() }

    /** The country whose name the category's name holds, or none. */
    fun findCountryByName(countries: List<PSCountryModel>, categoryName: String): PSCountryModel =
        countries.firstOrNull { !it.country_name.isNullOrEmpty() && categoryName.contains(it.country_name!!, ignoreCase = true) }
            ?: PSCountryModel()

    /** The country whose code is the category's id, or none. */
    fun findCountryByCategoryId(countries: List<PSCountryModel>, categoryId: String): PSCountryModel =
        countries.firstOrNull { it.country_code.equals(categoryId, ignoreCase = true) } ?: PSCountryModel()

    /**
     * A get_vod_info or get_series_info reply (`info`) as the detail screens show it; a text the
     * panel leaves empty is none, which the screens show as not available.
     */
    fun mapMediaInfo(json: JSONObject, streamType: PSStreamType?, streamId: String?): MediaInfoModel? {
        // A reply without an info object gives null, even when it has episodes.
        val info = json.optJSONObject("info") ?: return null
        // Turns an empty text into null, which the constructor below receives for plot, cast,
        // director and genre.
        fun text(key: String) = info.optStringOrEmpty(key).ifEmpty { null }
        // An array backdrop_path gives its first entry, and an empty array gives "" rather than
        // falling back. releaseDate keeps its first four characters, so YYYY-MM-DD becomes YYYY.
        // episodes stay null when the reply has none.
        return MediaInfoModel(
            info.optStringOrEmpty("name"), info.optStringOrEmpty("rating"), text("plot"),
            text("cast"), text("director"), text("genre"),
            info.optJSONArray("backdrop_path")?.optString(0) ?: info.optStringOrEmpty("backdrop_path"),
            streamId, info.optStringOrEmpty("releaseDate").take(4), json.optJSONObject("episodes")?.let(::mapEpisodes)
        )
    }

    /** The `episodes` of a get_series_info reply: an array of episodes under each season's number. */
    private fun mapEpisodes(seasons: JSONObject): List<Episodes> = seasons.keys().asSequence().toList().flatMap { season ->
        val list = seasons.optJSONArray(season) ?: JSONArray()
        (0 until list.length()).map { list.getJSONObject(it) }.map {
            // The episode id fills both the first and the last argument. An episode without its
            // own season takes the key it sits under, so one listed under "2" gets season "2".
            Episodes(it.optStringOrEmpty("id"), it.optStringOrEmpty("episode_num"), it.optStringOrEmpty("title"),
                it.optStringOrEmpty("container_extension"), it.optStringOrEmpty("season").ifEmpty { season }, it.optStringOrEmpty("id"))
        }
    }

    /** A catch-up table (`epg_listings`) of stream [streamId], grouped by day; each show's duration in minutes. */
    fun parseStreamList(json: JSONObject, streamId: String, connection: ConnectionInfoModel): List<Pair<String, ArrayList<CatchupShowModel>>> {
        // A reply without epg_listings yields an empty list, not null.
        val listings = json.optJSONArray("epg_listings") ?: JSONArray()
        // Duration is whole minutes by integer division: a stop minus start of 3600 seconds gives
        // "60", 90 seconds gives "1", and missing timestamps (optLong's 0) give "0". Days are the
        // first ten characters of start, so a start like YYYY-MM-DD hh:mm:ss groups under
        // YYYY-MM-DD. groupBy keeps days in first-seen order and shows in list order.
        return (0 until listings.length()).map { listings.getJSONObject(it) }
            .map { CatchupShowModel(streamId, it.optStringOrEmpty("title"), it.optStringOrEmpty("description"),
                it.optStringOrEmpty("start"), it.optStringOrEmpty("end"),
                ((it.optLong("stop_timestamp") - it.optLong("start_timestamp")) / 60).toString()) }
            .groupBy { it.start.orEmpty().take(10) }
            .map { (day, shows) -> day to ArrayList(shows) }
    }
}
