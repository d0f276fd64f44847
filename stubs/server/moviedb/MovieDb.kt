// Stand-in for TMDB (api.themoviedb.org) and OMDB (www.omdbapi.com), served by okhttp's
// MockWebServer on localhost; the app reaches it through HostRewriteInterceptor. Every reply is
// computed from the request and TITLES:
// TMDB /3/movie/{id}, /3/tv/{id} (404 for an unknown id), /3/search/movie|tv?query=&year=
// (title and year), /3/search/person?query= (the actors of the titles, with what they are known
// for); OMDB /?t=&type=&y= or /?i= (a title or an IMDb id; Response False when none matches).
// A request without its API key gets 401. Use: val movieDb = MovieDb().start(); movieDb.baseUrl.
package moviedb

import java.net.InetAddress
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/** A movie or series (type "movie" or "tv") as both services know it. */
data class Title(val tmdbId: Int, val imdbId: String, val type: String, val name: String, val year: Int, val overview: String, val cast: List<String>)

class MovieDb : Dispatcher() {
    val server = MockWebServer()
    val baseUrl: String get() = server.url("/").toString().trimEnd('/')

    fun start(): MovieDb = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.pathSegments
        if (path.first() != "3") {
            if (url.queryParameter("apikey").isNullOrEmpty()) return json(JSONObject().put("Response", "False").put("Error", "No API key provided."), 401)
            return json(omdb(url))
        }
        if (url.queryParameter("api_key").isNullOrEmpty()) return json(JSONObject().put("status_code", 7).put("success", false), 401)
        val query = url.queryParameter("query").orEmpty()
        return when {
            path.size == 3 && path[1] == "search" && path[2] == "person" ->
                json(page(people().filter { it.contains(query, true) }.map(::person)))
            path.size == 3 && path[1] == "search" -> json(page(TITLES.filter {
                it.type == path[2] && it.name.contains(query, true) &&
                    (url.queryParameter("year") ?: url.queryParameter("first_air_date_year"))?.let { y -> y == "${it.year}" } != false
            }.map(::tmdb)))
            path.size == 3 -> TITLES.firstOrNull { it.type == path[1] && "${it.tmdbId}" == path[2] }?.let { json(tmdb(it)) }
                ?: json(JSONObject().put("status_code", 34).put("status_message", "The resource you requested could not be found.").put("success", false), 404)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun json(value: Any, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(value.toString())

    private fun page(results: List<JSONObject>) =
        JSONObject().put("page", 1).put("results", JSONArray(results)).put("total_pages", 1).put("total_results", results.size)

    /** A title as TMDB gives it: a movie's title and release date, a series' name and first air date. */
    private fun tmdb(t: Title) = JSONObject().put("id", t.tmdbId).put(if (t.type == "movie") "title" else "name", t.name)
        .put(if (t.type == "movie") "release_date" else "first_air_date", "${t.year}-01-01").put("overview", t.overview)
        .put("poster_path", "/${t.tmdbId}.jpg").put("backdrop_path", "/${t.tmdbId}b.jpg").put("vote_average", 7.5)
        .put("credits", JSONObject().put("cast", JSONArray(t.cast.map { JSONObject().put("id", people().indexOf(it) + 1).put("name", it) })))

    private fun people() = TITLES.flatMap { it.cast }.distinct()

    private fun person(name: String) = JSONObject().put("id", people().indexOf(name) + 1).put("name", name)
        .put("known_for_department", "Acting").put("known_for", JSONArray(TITLES.filter { name in it.cast }.map { JSONObject().put("id", it.tmdbId).put("media_type", it.type).put(if (it.type == "movie") "title" else "name", it.name) }))

    private fun omdb(url: HttpUrl): JSONObject {
        val type = url.queryParameter("type")?.lowercase()?.let { if (it == "series") "tv" else it }
        val title = TITLES.firstOrNull {
            if (url.queryParameter("i") != null) it.imdbId == url.queryParameter("i")
            else it.name.equals(url.queryParameter("t"), true) && (type == null || it.type == type) &&
                url.queryParameter("y")?.let { y -> y == "${it.year}" } != false
        } ?: return JSONObject().put("Response", "False").put("Error", "Movie not found!")
        return JSONObject().put("Title", title.name).put("Year", "${title.year}").put("imdbID", title.imdbId)
            .put("Type", if (title.type == "tv") "series" else "movie").put("Actors", title.cast.joinToString(", "))
            .put("Plot", title.overview).put("Response", "True")
    }

    companion object {
        val TITLES = listOf(
            Title(1001, "tt1000001", "movie", "The Long Road", 2019, "A drive across the country.", listOf("Ana Reyes", "Tom Hale")),
            Title(1002, "tt1000002", "movie", "Laugh Again", 2021, "Two friends open a bakery.", listOf("Tom Hale", "Mia Chen")),
            Title(2001, "tt2000001", "tv", "City Lights", 2020, "Life in a busy city.", listOf("Ana Reyes", "Leo Park")),
        )
    }
}
