// Stand-in for the maker's media cloud, served by okhttp's MockWebServer on localhost over in-memory
// users, profiles, favourites, watch history and parental controls. Every reply is computed from the
// request and that state; forms and JSON bodies are read alike; a failure is 4xx {"message": ...}.
// Paths, under baseUrl (the config's "cloud"):
//   POST login {username, password}: {"access_token"}; an unknown user 404, a wrong password 401
//   POST register {username, password}: {"message"}; a known user 422
//   GET  profiles: {"profiles": [profile]};  GET profiles?profile_id=: the profile as the access reply
//   POST profiles {playlist_id, profile_name, pin, profile_image, parental_pin}, POST profiles/default
//        {playlist_id}: the new profile as the access reply {msg, profile_id, profile_name, ...}
//   POST profiles/rename {profile_id, profile_name}, GET profiles/delete?profile_id=,
//   POST profiles/{id}/change_pin {new_pin} | change_parental_pin {new_parental_pin} |
//        change_profile_image {profile_image}: {"message"}
//   POST profiles/{id}/access {pin}: the access reply; a wrong PIN 403. The profile accessed last
//        owns the parental controls made after (their update names no profile)
//   GET  avatars: {"data": [{name, items: [{imageUrl}]}]}; GET avatars/{name}.png: a one-colour image
//   POST favorites {profile_id, content_type, content_id, content_url}: the favourite with its _id;
//   GET|DELETE favorites?profile_id=: [favourite]; GET favorites?favorite_id=: {"message"};
//   POST add_bulk_favorites {profile_id, favourites: [..]}: {"message"}
//   POST history {profile_id, content_id, ...}: the entry with its _id; GET history?profile_id=:
//        [entry]; GET history?history_id=: {"message"}
//   GET  parental_control?profile_id=: [control]; POST parental_control/update {control_id,
//        content_url, category_id, category_title, lock, hide}: the control with its _id
//   GET  subtitles?imdb_id=[&season&episode]: [{subtitleId, languageName, subFileName, url}], an
//        English and a Spanish one of that title; GET subtitles/file?id=: the subtitle (SRT)
//   GET  ?q=: {question, answer}, the answer naming the titles that share a word with the question
// The titles are the movie database stand-in's (moviedb.MovieDb), by the IMDb ids that its OMDB gives.
// Use: val media = MediaCloud().start(); ConfigServer(..., mediaCloudUrl = media.baseUrl).
package mediacloud

import java.awt.Color
import java.awt.image.BufferedImage
import java.net.InetAddress
import java.net.URLDecoder
import javax.imageio.ImageIO
import moviedb.MovieDb
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class MediaCloud : Dispatcher() {
    val server = MockWebServer()
    val baseUrl: String get() = server.url("/media/").toString()

    /** Each user's password, by user name; the user of each access token given. */
    val users = mutableMapOf<String, String>()
    val tokens = mutableMapOf<String, String>()

    /** The records by their _id. */
    val profiles = linkedMapOf<String, JSONObject>()
    val favourites = linkedMapOf<String, JSONObject>()
    val history = linkedMapOf<String, JSONObject>()
    val controls = linkedMapOf<String, JSONObject>()
    private var lastId = 0
    private var accessed: String? = null

    fun start(): MediaCloud = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() = server.shutdown()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.removePrefix("/media/")
        val query = { name: String -> url.queryParameter(name) }
        val body = request.body.readUtf8()
        val form = if (body.startsWith("{")) JSONObject(body).let { json -> json.keys().asSequence().associateWith { json.get(it).toString() } }
        else body.split('&').filter { '=' in it }.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val profile = profiles[path.removePrefix("profiles/").substringBefore('/')]
        return when {
            path == "login" -> when (users[form["username"]]) {
                null -> message("User not found", 404)
                form["password"] -> json(JSONObject().put("access_token", "media${++lastId}".also { tokens[it] = form["username"]!! }))
                else -> message("Wrong password", 401)
            }
            path == "register" -> if (users.putIfAbsent(form["username"].orEmpty(), form["password"].orEmpty()) == null) message("User registered")
                else message("User already exists", 422)
            path == "profiles" && request.method == "POST" || path == "profiles/default" -> access(add(profiles, JSONObject()
                .put("profile_name", form["profile_name"] ?: "Default").put("profile_image", form["profile_image"].orEmpty())
                .put("pin", form["pin"].orEmpty()).put("parental_pin", form["parental_pin"].orEmpty())
                .put("playlist_id", form["playlist_id"]).put("last_used", "")), "Profile created")
            path == "profiles" -> query("profile_id")?.let { id -> profiles[id]?.let { access(it, "") } ?: message("Profile not found", 404) }
                ?: json(JSONObject().put("profiles", JSONArray(profiles.values)))
            path == "profiles/rename" -> done(profiles[form["profile_id"]], "Profile renamed", "profile_name", form["profile_name"])
            path == "profiles/delete" -> done(profiles.remove(query("profile_id")), "Profile deleted")
            profile == null && path.startsWith("profiles/") -> message("Profile not found", 404)
            path.endsWith("/access") -> if (form["pin"] == profile!!.getString("pin")) {
                accessed = profile.getString("_id")
                access(profile.put("last_used", System.currentTimeMillis().toString()), "Profile accessed")
            } else message("Invalid PIN", 403)
            path.endsWith("/change_pin") -> done(profile, "PIN changed", "pin", form["new_pin"])
            path.endsWith("/change_parental_pin") -> done(profile, "Parental PIN changed", "parental_pin", form["new_parental_pin"])
            path.endsWith("/change_profile_image") -> done(profile, "Profile image changed", "profile_image", form["profile_image"])
            path == "avatars" -> json(JSONObject().put("data", JSONArray(AVATARS.map { (name, items) ->
                JSONObject().put("name", name).put("items", JSONArray(items.map { JSONObject().put("imageUrl", "${baseUrl}avatars/$it.png") }))
            })))
            path.startsWith("avatars/") -> MockResponse().setHeader("Content-Type", "image/png").setBody(png(path.hashCode()))
            path == "favorites" && request.method == "POST" -> json(favourite(JSONObject(form)))
            path == "favorites" -> query("profile_id")?.let { json(JSONArray(favourites.values.filter { f -> f.getString("profile_id") == it })) }
                ?: done(favourites.remove(query("favorite_id")), "Favourite removed")
            path == "add_bulk_favorites" -> JSONObject(body).getJSONArray("favourites").let { list ->
                (0 until list.length()).forEach { favourite(list.getJSONObject(it).put("profile_id", form["profile_id"])) }
                message("${list.length()} favourites added")
            }
            path == "history" && request.method == "POST" -> {
                history.values.removeIf { h -> listOf("profile_id", "content_id", "content_type", "season", "episode").all { h.optString(it) == form[it].orEmpty() } }
                json(add(history, JSONObject(form).put("updatedAt", System.currentTimeMillis().toString())))
            }
            path == "history" -> query("profile_id")?.let { json(JSONArray(history.values.filter { h -> h.getString("profile_id") == it })) }
                ?: done(history.remove(query("history_id")), "History entry removed")
            path == "parental_control" -> json(JSONArray(controls.values.filter { it.optString("profile_id") == query("profile_id") }))
            path == "parental_control/update" -> json((controls[form["control_id"]] ?: add(controls, JSONObject().put("profile_id", accessed)))
                .put("content_url", form["content_url"]).put("category_id", form["category_id"]).put("category_title", form["category_title"])
                .put("lock", form["lock"].toBoolean()).put("hide", form["hide"].toBoolean()))
            path == "subtitles" -> json(JSONArray(listOf("en" to "English", "es" to "Spanish").mapNotNull { (code, language) ->
                val id = "${query("imdb_id")}-${query("season") ?: 0}-${query("episode") ?: 0}-$code"
                subtitle(id)?.let { JSONObject().put("subtitleId", id).put("languageName", language)
                    .put("subFileName", "${it.first}.$code.srt").put("url", "${baseUrl}subtitles/file?id=$id") }
            }))
            path == "subtitles/file" -> subtitle(query("id").orEmpty())?.let { MockResponse().setBody("1\n00:00:01,000 --> 00:00:04,000\n${it.second}\n") }
                ?: message("Subtitle not found", 404)
            path.isEmpty() && query("q") != null -> json(JSONObject().put("question", query("q")).put("answer",
                TITLES.values.filter { title -> title.split(' ').any { it.length > 3 && query("q")!!.contains(it, true) } }
                    .ifEmpty { listOf("Nothing matches") }.joinToString(", ")))
            else -> message("Not found", 404)
        }
    }

    /** [record] with a new _id, kept in [records]. */
    private fun add(records: MutableMap<String, JSONObject>, record: JSONObject): JSONObject =
        record.put("_id", "${++lastId}").also { records[it.getString("_id")] = it }

    /** A profile as the access and create replies give it. */
    private fun access(profile: JSONObject, msg: String) = json(JSONObject().put("msg", msg).put("profile_id", profile["_id"])
        .put("profile_name", profile["profile_name"]).put("profile_image", profile["profile_image"])
        .put("pin", profile["pin"]).put("parental_pin", profile["parental_pin"]))

    /** [text] once [field] of [record] is set to [value] (if named), or 404 where there is no record. */
    private fun done(record: JSONObject?, text: String, field: String? = null, value: String? = null) =
        record?.let { field?.let { record.put(it, value) }; message(text) } ?: message("Not found", 404)

    /** Keeps a favourite of its profile's content once, with a new _id. */
    private fun favourite(record: JSONObject): JSONObject {
        favourites.values.removeIf { f -> listOf("profile_id", "content_type", "content_id").all { f.optString(it) == record.optString(it) } }
        return add(favourites, record.apply { remove("favourite_id") })
    }

    /** The subtitle of id "imdb-season-episode-language": its file name and its text, if the title is known. */
    private fun subtitle(id: String): Pair<String, String>? {
        val (imdb, season, episode, language) = id.split('-').takeIf { it.size == 4 } ?: return null
        val title = TITLES[imdb] ?: return null
        val name = if (season == "0") title else "$title S${season}E$episode"
        return name to "$name ($language)"
    }

    private fun png(seed: Int) = Buffer().also { out ->
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.graphics.apply { color = Color(seed or 0x404040); fillRect(0, 0, 64, 64) }
        ImageIO.write(image, "png", out.outputStream())
    }

    private fun json(body: Any, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun message(text: String, code: Int = 200) = json(JSONObject().put("message", text), code)

    companion object {
        /** The movie and series titles by IMDb id. */
        val TITLES = MovieDb.TITLES.associate { it.imdbId to it.name }

        val AVATARS = mapOf("Animals" to listOf("cat", "owl"), "Sports" to listOf("ball", "bike"))
    }
}
