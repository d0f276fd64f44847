// Stand-in for an Xtream-style IPTV panel (player_api.php, get.php M3U, xmltv.php XMLTV and a
// gzipped copy; and the one-stream paths play/b2c/v1/auth, categories/{type} and content/{type}
// with its search and paging), served by okhttp's MockWebServer on localhost. Every reply is
// computed from the request and PanelData. Use: val panel = IptvPanel().start(); panel.baseUrl (no
// trailing slash); credentials PanelData.USERNAME / PanelData.PASSWORD; panel.stop().
package iptvpanel

import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.GZIPOutputStream
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class IptvPanel : Dispatcher() {
    val server = MockWebServer()
    val baseUrl: String get() = server.url("/").toString().trimEnd('/')

    fun start(): IptvPanel = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val params = params(request)
        val known = params["username"] == PanelData.USERNAME && params["password"] == PanelData.PASSWORD
        val path = request.requestUrl?.encodedPath.orEmpty()
        return when {
            path.endsWith(".gz") -> MockResponse().setBody(Buffer().apply {
                GZIPOutputStream(outputStream()).use { it.write(xmltv().toByteArray()) }
            })
            path == "/play/b2c/v1/auth" -> json(if (known) login().put("token", PanelData.TOKEN) else JSONObject().put("user_info", JSONObject().put("auth", 0)))
            path.startsWith("/play/b2c/v1/") -> if (params["token"] == PanelData.TOKEN) json(oneStream(path.removePrefix("/play/b2c/v1/").split('/'), params))
                else MockResponse().setResponseCode(401)
            path == "/player_api.php" -> json(if (known) playerApi(params) else JSONObject().put("user_info", JSONObject().put("auth", 0)))
            !known -> MockResponse().setResponseCode(401)
            // The get.php query parameters other than the credentials, such as type and output,
            // are ignored here, so live entries always get .ts URLs, whereas an Xtream panel gives
            // m3u8 URLs when asked for output=m3u8.
            path == "/get.php" -> MockResponse().setHeader("Content-Type", "audio/x-mpegurl").setBody(m3u())
            path == "/xmltv.php" -> MockResponse().setHeader("Content-Type", "application/xml").setBody(xmltv())
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** The query parameters, then the fields of a multipart or url-encoded form body. */
    private fun params(request: RecordedRequest): Map<String, String> {
        val url = request.requestUrl!!
        val params = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }.toMutableMap()
        val type = request.getHeader("Content-Type").orEmpty()
        val body = request.body
        when {
            type.startsWith("multipart/") -> MultipartReader(body, type.substringAfter("boundary=").trim('"')).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val name = part.headers["Content-Disposition"].orEmpty().substringAfter("name=\"").substringBefore('"')
                    params[name] = part.body.readUtf8()
                }
            }
            type.startsWith("application/x-www-form-urlencoded") -> body.readUtf8().split('&').filter { '=' in it }.forEach {
                params[java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8")] = java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        }
        return params
    }

    private fun json(value: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(value.toString())

    private fun playerApi(p: Map<String, String>): Any {
        val categoryId = p["category_id"]
        fun <T> List<T>.inCategory(id: (T) -> String) = filter { categoryId == null || id(it) == categoryId }
        return when (p["action"]) {
            null, "" -> login()
            "get_live_categories" -> categories("live")
            "get_vod_categories" -> categories("vod")
            "get_series_categories" -> categories("series")
            "get_live_streams" -> JSONArray(PanelData.channels.inCategory { it.categoryId }.map(::channel))
            "get_vod_streams" -> JSONArray(PanelData.movies.inCategory { it.categoryId }.map(::movie))
            "get_series" -> JSONArray(PanelData.shows.inCategory { it.categoryId }.map(::show))
            "get_vod_info" -> PanelData.movies.firstOrNull { "${it.id}" == p["vod_id"] }
                ?.let { JSONObject().put("info", movie(it)).put("movie_data", movie(it)) } ?: JSONArray()
            "get_series_info" -> PanelData.shows.firstOrNull { "${it.id}" == p["series_id"] }?.let(::seriesInfo) ?: JSONArray()
            "get_short_epg", "get_simple_data_table" -> JSONObject().put("epg_listings",
                JSONArray(PanelData.channels.filter { "${it.id}" == p["stream_id"] }
                    .flatMap { c -> programmes(c).take(p["limit"]?.toIntOrNull() ?: 24).map { listing(c, it) } }))
            else -> JSONArray()
        }
    }

    /**
     * A one-stream request: categories/{type} or content/{type} (live, movie, series), which a
     * search narrows to the items whose name or cast holds it, per_page of them from page (from 1).
     */
    private fun oneStream(path: List<String>, p: Map<String, String>): Any {
        val search = p["search"]
        val perPage = p["per_page"]?.toIntOrNull() ?: Int.MAX_VALUE
        fun <T> List<T>.page() = drop(((p["page"]?.toIntOrNull() ?: 1) - 1) * perPage).take(perPage)
        fun match(vararg texts: String) = search == null || texts.any { it.contains(search, true) }
        return when (path) {
            listOf("categories", "live"), listOf("categories", "movie"), listOf("categories", "series") ->
                categories(if (path[1] == "movie") "vod" else path[1])
            listOf("content", "live") -> JSONObject().put("content", JSONArray(PanelData.channels.filter { match(it.name) }.page().map(::channel)))
            listOf("content", "movie") -> JSONObject().put("content", JSONArray(PanelData.movies.filter { match(it.name, *it.cast.toTypedArray()) }.page().map(::movie)))
            listOf("content", "series") -> JSONObject().put("content", JSONArray(PanelData.shows.filter { match(it.name, *it.cast.toTypedArray()) }.page().map(::show)))
            else -> JSONArray()
        }
    }

    private fun login(): JSONObject {
        val now = System.currentTimeMillis() / 1000
        return JSONObject()
            .put("user_info", JSONObject().put("username", PanelData.USERNAME).put("password", PanelData.PASSWORD)
                .put("auth", 1).put("status", "Active").put("exp_date", "${now + 30 * 86400}").put("is_trial", "0")
                .put("active_cons", "0").put("created_at", "${now - 86400}").put("max_connections", "1")
                .put("allowed_output_formats", JSONArray(listOf("m3u8", "ts"))))
            .put("server_info", JSONObject().put("url", server.hostName).put("port", "${server.port}")
                .put("https_port", "${server.port}").put("server_protocol", "http").put("rtmp_port", "${server.port}")
                .put("timezone", "UTC").put("timestamp_now", now).put("time_now", stamp(now * 1000, "yyyy-MM-dd HH:mm:ss")))
    }

    private fun categories(type: String) = JSONArray(PanelData.categories.filter { it.type == type }
        .map { JSONObject().put("category_id", it.id).put("category_name", it.name).put("parent_id", 0) })

    private fun channel(c: Channel) = JSONObject().put("num", c.id).put("name", c.name).put("stream_type", "live")
        .put("stream_id", c.id).put("stream_icon", "$baseUrl/logo/${c.id}.png").put("epg_channel_id", c.epgId)
        .put("added", "1700000000").put("category_id", c.categoryId).put("custom_sid", "")
        .put("tv_archive", if (c.archive) 1 else 0).put("direct_source", "").put("tv_archive_duration", if (c.archive) 3 else 0)

    private fun movie(m: Movie) = JSONObject().put("num", m.id).put("name", m.name).put("stream_type", "movie")
        .put("stream_id", m.id).put("stream_icon", "$baseUrl/cover/${m.id}.jpg").put("rating", m.rating)
        .put("added", "1700000000").put("category_id", m.categoryId).put("container_extension", m.ext)
        .put("custom_sid", "").put("direct_source", "").put("plot", m.plot)

    private fun show(s: Show) = JSONObject().put("num", s.id).put("name", s.name).put("series_id", s.id)
        .put("cover", "$baseUrl/cover/${s.id}.jpg").put("plot", s.plot).put("cast", "").put("director", "")
        .put("genre", "Drama").put("releaseDate", "2020-01-01").put("last_modified", "1700000000").put("rating", "8")
        .put("backdrop_path", JSONArray()).put("youtube_trailer", "").put("episode_run_time", "45").put("category_id", s.categoryId)

    private fun seriesInfo(s: Show): JSONObject {
        val episodes = JSONObject()
        for (season in 1..s.seasons) episodes.put("$season", JSONArray((1..s.episodes).map { e ->
            JSONObject().put("id", "${s.id}$season$e").put("episode_num", e).put("title", "${s.name} S${season}E$e")
                .put("container_extension", "mp4").put("season", season)
        }))
        return JSONObject().put("info", show(s)).put("episodes", episodes)
            .put("seasons", JSONArray((1..s.seasons).map { JSONObject().put("season_number", it).put("name", "Season $it") }))
    }

    /** Hourly programmes of [c] from two days before today to two days after, in UTC. */
    private fun programmes(c: Channel): List<Long> {
        // Programmes start two days before today and get_short_epg's limit keeps the first of
        // them, so the listings it returns are past ones, whereas an Xtream panel lists the
        // programme now airing and those that follow.
        val day = System.currentTimeMillis() / 86400000 * 86400000
        return (0 until 5 * 24).map { day - 2 * 86400000 + it * 3600000L }
    }

    /**
     * Titles and descriptions go out here as plain text, whereas an Xtream panel's get_short_epg
     * and get_simple_data_table replies carry them Base64-encoded.
     */
    private fun listing(c: Channel, start: Long) = JSONObject().put("id", "${c.id}$start").put("epg_id", c.epgId)
        .put("title", title(c, start)).put("description", "${c.name} at ${stamp(start, "HH:mm")}")
        .put("channel_id", c.epgId).put("start", stamp(start, "yyyy-MM-dd HH:mm:ss"))
        .put("end", stamp(start + 3600000, "yyyy-MM-dd HH:mm:ss"))
        .put("start_timestamp", "${start / 1000}").put("stop_timestamp", "${start / 1000 + 3600}")

    private fun title(c: Channel, start: Long) = "${c.name} ${stamp(start, "HH")}:00"

    private fun m3u() = buildString {
        append("#EXTM3U\n")
        val names = PanelData.categories.associate { it.id to it.name }
        val auth = "${PanelData.USERNAME}/${PanelData.PASSWORD}"
        PanelData.channels.forEach {
            append("#EXTINF:-1 tvg-id=\"${it.epgId}\" tvg-name=\"${it.name}\" tvg-logo=\"$baseUrl/logo/${it.id}.png\" group-title=\"${names[it.categoryId]}\",${it.name}\n")
            append("$baseUrl/live/$auth/${it.id}.ts\n")
        }
        PanelData.movies.forEach {
            append("#EXTINF:-1 tvg-id=\"\" tvg-name=\"${it.name}\" tvg-logo=\"$baseUrl/cover/${it.id}.jpg\" group-title=\"${names[it.categoryId]}\",${it.name}\n")
            append("$baseUrl/movie/$auth/${it.id}.${it.ext}\n")
        }
    }

    private fun xmltv() = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"panel\">\n")
        PanelData.channels.forEach { append("  <channel id=\"${it.epgId}\"><display-name>${it.name}</display-name></channel>\n") }
        PanelData.channels.forEach { c ->
            programmes(c).forEach {
                append("  <programme start=\"${stamp(it, "yyyyMMddHHmmss")} +0000\" stop=\"${stamp(it + 3600000, "yyyyMMddHHmmss")} +0000\" channel=\"${c.epgId}\">")
                append("<title>${title(c, it)}</title><desc>${c.name} at ${stamp(it, "HH:mm")}</desc></programme>\n")
            }
        }
        append("</tv>\n")
    }

    private fun stamp(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
}
