// Stand-in for the maker's code-mode server and for the IP check, served by okhttp's MockWebServer
// on localhost. Every reply is computed from the request and the accounts below, which all log in to
// the one IPTV panel given here (its URL and credentials). Paths, under baseUrl:
//   GET  /                 the IP check: {"ip": ...} (the app asks checkip.justwatch.com, rewritten here)
//   GET  /{code}           a login code: the panel's login reply of the code's account
//   GET  /code/{code}      a code login: {serverInfo, userInfo}, Base64-encoded four times
//   POST /mac              form mac, ip, app_name: {"data": [playlists]}, each with the key as its login_code
//   GET  /mac/playlist?mac= the MAC key's playlists: {"data": [playlists]}
//   POST /device           form device_code, mac, ip, app_name, pin: {"data": {device_code, playlist_name: [playlists]}}
//   POST /device/check     multipart device code and MAC: {"status": "active"}
//   POST /pin              form userid, pwd: the panel's login reply;  POST /qr  form code: likewise
//   POST /pin/register     form userid, pwd: registers the pair, {"userid": ...}; a taken ID gets {"error": ...}
//   POST /qr/register      a new QR code, {"url", "code"}: it logs in once approve(code) (the user's scan) ran
//   GET  /v1/create-qr-code/?size=WxH&data= the QR image of data, PNG (the app asks api.qrserver.com, rewritten here)
// An unknown code, key or PIN gets 404 with {"error": ...}; an unknown MAC key gets the server's
// "Playlist not found for this Mac Address". addMacKey(mac) stands for the user entering a MAC on the
// server's site.
// Use: val code = CodeServer(panel.baseUrl, PanelData.USERNAME, PanelData.PASSWORD).start(); code.baseUrl.
package codeserver

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.net.InetAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class CodeServer(private val panelUrl: String, private val username: String, private val password: String) : Dispatcher() {
    val server = MockWebServer()
    private val macKeys = ConcurrentHashMap.newKeySet<String>().apply { addAll(MAC_KEYS) }
    private val pins = ConcurrentHashMap(PINS)
    private val qrCodes = ConcurrentHashMap.newKeySet<String>().apply { addAll(QR_CODES) }
    private val pendingQrCodes = ConcurrentHashMap.newKeySet<String>()
    val baseUrl: String get() = server.url("/").toString().trimEnd('/')

    fun start(): CodeServer = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() = server.shutdown()

    /** The user scanned the QR code [code] and approved it: its login now works. */
    fun approve(code: String) {
        if (pendingQrCodes.remove(code)) qrCodes += code
    }

    fun addMacKey(mac: String) {
        macKeys += mac
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.trim('/')
        val p = params(request)
        return when {
            path.isEmpty() -> json(JSONObject().put("ip", InetAddress.getLoopbackAddress().hostAddress))
            path == "mac" || path == "mac/playlist" -> json(if (p["mac"] in macKeys) JSONObject().put("data", playlists(p["mac"]))
                else JSONObject().put("error", "Playlist not found for this Mac Address"))
            path == "device" -> if (p["device_code"] in DEVICE_CODES) json(JSONObject().put("data",
                JSONObject().put("device_code", p["device_code"]).put("playlist_name", playlists(p["device_code"])))) else unknown("device code")
            path == "device/check" -> if (p.values.any { it in DEVICE_CODES }) json(JSONObject().put("status", "active")) else unknown("device code")
            path == "pin" -> if (pins[p["userid"]] == p["pwd"]) json(login()) else unknown("user id or PIN")
            path == "pin/register" -> json(if (pins.putIfAbsent(p["userid"].orEmpty(), p["pwd"].orEmpty()) == null)
                JSONObject().put("userid", p["userid"]) else JSONObject().put("error", "User ID already taken"))
            path == "qr" -> if (p["code"] in qrCodes) json(login()) else unknown("QR code")
            path == "qr/register" -> "${(100000..999999).random()}".let { code ->
                pendingQrCodes += code
                json(JSONObject().put("url", "$baseUrl/qr/").put("code", code))
            }
            path == "v1/create-qr-code" -> qrImage(p["data"].orEmpty(), p["size"].orEmpty().substringBefore('x').toIntOrNull() ?: 250)
            path.startsWith("code/") -> if (path.substringAfter('/') in LOGIN_CODES) base64(serverInfo()) else unknown("code")
            path in LOGIN_CODES -> json(login())
            else -> unknown("code")
        }
    }

    /** The panel's own login reply for the account: user_info, and server_info naming the panel. */
    private fun login(): JSONObject {
        val panel = panelUrl.toHttpUrl()
        return JSONObject()
            .put("user_info", JSONObject().put("username", username).put("password", password).put("auth", 1)
                .put("status", "Active").put("exp_date", "${System.currentTimeMillis() / 1000 + 30 * 86400}"))
            .put("server_info", JSONObject().put("url", panel.host).put("port", "${panel.port}").put("server_protocol", panel.scheme))
    }

    /** The playlists that MAC key or device code [code] (their login_code) gives. */
    private fun playlists(code: String?) = JSONArray().put(JSONObject().put("_id", "1").put("playlist_name", "Panel").put("login_code", code)
        .put("playlist_url", panelUrl).put("username", username).put("password", password).put("playlist_type", "xstream"))

    private fun serverInfo(): JSONObject {
        val server = JSONObject().put("type", "xtream").put("url", panelUrl).put("username", username).put("password", password)
            .put("epgurl", "$panelUrl/xmltv.php")
        return JSONObject()
            .put("serverInfo", JSONObject().put("livetv", server).put("movie", server).put("show", server).put("247", server))
            .put("userInfo", JSONObject().put("expDate", "${System.currentTimeMillis() / 1000 + 30 * 86400}"))
    }

    /** [data] as a QR code, [size] pixels square, in PNG. */
    private fun qrImage(data: String, size: Int): MockResponse {
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size)
        val image = BufferedImage(size, size, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until size) for (y in 0 until size) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().also { ImageIO.write(image, "png", it.outputStream()) })
    }

    private fun json(value: JSONObject) = MockResponse().setHeader("Content-Type", "application/json").setBody(value.toString())

    private fun base64(value: JSONObject): MockResponse {
        var body = value.toString()
        repeat(4) { body = Base64.getEncoder().encodeToString(body.toByteArray()) }
        return MockResponse().setBody(body)
    }

    private fun unknown(what: String) = json(JSONObject().put("error", "Unknown $what")).setResponseCode(404)

    /** The query parameters, then the fields of a multipart form body. */
    private fun params(request: RecordedRequest): Map<String, String> {
        val url = request.requestUrl!!
        val params = url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }.toMutableMap()
        val type = request.getHeader("Content-Type").orEmpty()
        if (type.startsWith("multipart/")) MultipartReader(request.body, type.substringAfter("boundary=").trim('"')).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"].orEmpty().substringAfter("name=\"", "").substringBefore('"')
                params[name.ifEmpty { "part${params.size}" }] = part.body.readUtf8()
            }
        }
        return params
    }

    companion object {
        val LOGIN_CODES = setOf("1234567", "EXPIRED1")
        val MAC_KEYS = setOf("00:1A:2B:3C:4D:5E")
        val DEVICE_CODES = setOf("ACT123")
        val PINS = mapOf("1001" to "4321")
        val QR_CODES = setOf("QR42")
    }
}
