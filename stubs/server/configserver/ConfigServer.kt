// Stand-in for the maker's config server, served by okhttp's MockWebServer on localhost: GET <any
// path>?app_code=X answers the config of app code X (ConfigModel's fields as JSON), Base64-encoded
// four times as the app decodes it; an unknown app code gets 404. The config names the other
// stand-ins (panel, code server, clouds) by the URLs given here, and its code-mode flags and
// licence end come from the app code's entry in CODES.
// Use: val config = ConfigServer(listOf(panel.baseUrl), codeServerUrl = code.baseUrl).start(); config.url.
// The DNS list (dnsArray) names the panel URLs given, in order, titled DNS1, DNS2, ...
package configserver

import java.util.Base64
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/** One app code: its code mode (app_mode) and how many days its licence still runs. */
data class AppCode(val mode: String, val validDays: Int)

class ConfigServer(
    private val panelUrls: List<String> = emptyList(),
    private val codeServerUrl: String = "",
    private val userCloudUrl: String = "",
    private val mediaCloudUrl: String = "",
    private val recordingUrl: String = "http://localhost/",
) : Dispatcher() {
    val server = MockWebServer()
    val url: String get() = server.url("/player/v2.json").toString()

    fun start(): ConfigServer = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val appCode = CODES[request.requestUrl?.queryParameter("app_code")] ?: return MockResponse().setResponseCode(404)
        val config = JSONObject()
            .put("login", userCloudUrl).put("cloud", mediaCloudUrl).put("cloud_rec", recordingUrl)
            .put("app_mode", appCode.mode).put("app_mode_universal", "$codeServerUrl/")
            .put("expiry", System.currentTimeMillis() / 1000 + appCode.validDays * 86400L)
            .put("dnsArray", JSONArray(panelUrls.mapIndexed { i, url -> JSONObject().put("mDnsId", "${i + 1}").put("mDnsTitle", "DNS${i + 1}").put("mUrl", url) }))
        var body = config.toString()
        repeat(4) { body = Base64.getEncoder().encodeToString(body.toByteArray()) }
        return MockResponse().setBody(body)
    }

    companion object {
        /** The app codes the server knows; login codes and reseller codes are app codes too. */
        val CODES = mapOf(
            "YOUR_APP_CODE" to AppCode("", 365),
            "RESELLER1" to AppCode("", 365),
            "1234567" to AppCode("Universal", 365),
            "MACKEY" to AppCode("MacKey", 365),
            "ACTIVATE" to AppCode("ActivateDevice", 365),
            "LOGINCODE" to AppCode("LoginCode", 365),
            "EXPIRED1" to AppCode("Universal", -1),
        )
    }
}
