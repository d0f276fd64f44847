// Stand-in for the maker's user cloud (the account's playlists), served by okhttp's MockWebServer on
// localhost. POST <baseUrl>/api/add-playlists with a playlist's form fields (type, playlist_name,
// username, password, dns or m3u_url, reseller_code) keeps the playlist and answers
// {"data": {"id", "playlist_name", "type", "reseller_code"}}, its id counting from 1; any other path
// gets 404. Use: val cloud = UserCloud().start(); PurpleSDK.setPurpleUserBaseUrl(cloud.apiUrl).
package usercloud

import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

class UserCloud : Dispatcher() {
    val server = MockWebServer()
    val apiUrl: String get() = server.url("/api/").toString()

    /** The playlists added so far, each as its form fields. */
    val playlists = CopyOnWriteArrayList<Map<String, String>>()

    fun start(): UserCloud = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        if (request.method != "POST" || request.requestUrl?.encodedPath != "/api/add-playlists") return MockResponse().setResponseCode(404)
        val fields = request.body.readUtf8().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        playlists += fields
        val data = JSONObject().put("id", playlists.size).put("playlist_name", fields["playlist_name"])
            .put("type", fields["type"]).put("reseller_code", fields["reseller_code"].orEmpty())
        return MockResponse().setHeader("Content-Type", "application/json").setBody(JSONObject().put("data", data).toString())
    }
}
