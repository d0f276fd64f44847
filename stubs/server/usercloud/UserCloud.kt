// Stand-in for the maker's user cloud (the cloud account: its users, their playlists and devices, and
// the plans), served by okhttp's MockWebServer on localhost. Every reply is computed from the requests
// so far, over the in-memory accounts and playlists. Paths, under <baseUrl>/api/:
//   POST register        form first_name, last_name, email, password: {"message"}
//   POST login           form email, password: {"data": {"token", "user": {user_id, customer_id, user_type, ...}}}
//   POST forgot-password form email: {"message"}; then POST reset-password form email, new_password, confirm_password
//   POST change-password form current_password, new_password;  GET delete-account
//   GET  get-device: {"data": [devices]};  POST add-device JSON {device_id, device_name, device_type, mac}: {"data": device}
//   GET  device-active?device_id=&plan_id=;  GET delete-device?device_id=
//   GET  get-plan: {"data": [PLANS]};  GET get-subscription-plan: {"data": [the plan of each activated device]}
//   GET  get-playlists: {"data": [{_id, playlist_name, playlist_url, username, password, epg_url, user_agent, playlist_type}]}
//   GET  delete-playlist?playlist_id=
//   POST add-playlists   form type, playlist_name, username, password, dns or m3u_url, reseller_code (with playlist_id,
//                        that playlist of the account, or of none, is written over): {"data": {"id", "user_id", ...}}
// Errors are as the app parses them: 422 {"errors": {field: [message]}}, 401 or 404 {"message"}; any other
// path gets 404. The app sends this cloud no token, so the account's calls (from change-password on, but
// get-plan and add-playlists) act for the account last logged in here (this device's session), and get 401
// while there is none; a playlist added with no one logged in belongs to no account.
// Use: val cloud = UserCloud().start(); PurpleSDK.setPurpleUserBaseUrl(cloud.apiUrl).
package usercloud

import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class UserCloud : Dispatcher() {
    val server = MockWebServer()
    val apiUrl: String get() = server.url("/api/").toString()

    /** A cloud user; [devices] each with its plan_id once activated. */
    class Account(val id: String, val firstName: String, val lastName: String, val email: String, var password: String) {
        var token = ""
        val devices = CopyOnWriteArrayList<JSONObject>()
    }

    val accounts = CopyOnWriteArrayList<Account>()

    /** The playlists added so far, each as its form fields, with its "id" and its account's "user_id" ("" for none). */
    val playlists = CopyOnWriteArrayList<MutableMap<String, String>>()

    /** The account last logged in here. */
    @Volatile
    var session: Account? = null

    /** The e-mails whose password reset was asked for. */
    private val resets = mutableSetOf<String>()

    fun start(): UserCloud = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() = server.shutdown()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/api/")
        val body = request.body.readUtf8()
        val form = if (body.startsWith("{")) emptyList() else body.split('&').filter { '=' in it }
        val p = request.requestUrl!!.let { url -> url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() } } +
            form.associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) }
        return when (path) {
            "register" -> register(p)
            "login" -> accounts.find { it.email == p["email"] && it.password == p["password"] }?.let { login(it) }
                ?: message(401, "Invalid email or password")
            "forgot-password" -> byEmail(p) { resets += it.email; message(200, "We have e-mailed your password reset link.") }
            "reset-password" -> byEmail(p) {
                when {
                    it.email !in resets -> message(422, "No password reset was asked for this e-mail.")
                    p["new_password"].isNullOrEmpty() || p["new_password"] != p["confirm_password"] ->
                        errors("new_password", "The new password confirmation does not match.")
                    else -> { it.password = p["new_password"]!!; resets -= it.email; message(200, "Your password has been reset.") }
                }
            }
            "add-playlists" -> addPlaylist(p)
            "get-plan" -> data(JSONArray(PLANS))
            !in SIGNED_IN -> message(404, "Not found.")
            else -> session?.let { signedIn(path, p, body, it) } ?: message(401, "Unauthenticated.")
        }
    }

    /** The calls of the account logged in. */
    private fun signedIn(path: String, p: Map<String, String>, body: String, account: Account): MockResponse = when (path) {
        "change-password" -> if (p["current_password"] != account.password) message(422, "The current password is incorrect.")
            else if (p["new_password"].isNullOrEmpty()) errors("new_password", "The new password field is required.")
            else { account.password = p["new_password"]!!; message(200, "Password changed successfully.") }
        "delete-account" -> {
            accounts -= account
            playlists.removeAll { it["user_id"] == account.id }
            session = null
            message(200, "Account deleted successfully.")
        }
        "get-device" -> data(JSONArray(account.devices))
        "add-device" -> {
            val device = JSONObject(body)
            if (device.optString("device_name").isEmpty()) errors("device_title", "The device title field is required.")
            else {
                device.put("device_id", device.optString("device_id").ifEmpty { "${account.devices.size + 1}" }).put("created_at", "${System.currentTimeMillis() / 1000}")
                account.devices += device
                data(device)
            }
        }
        "device-active", "delete-device" -> account.devices.find { it.getString("device_id") == p["device_id"] }?.let { device ->
            if (path == "delete-device") { account.devices -= device; message(200, "Device deleted successfully.") }
            else PLANS.find { it.getString("plan_id") == p["plan_id"] }?.let { device.put("plan_id", it.getString("plan_id")); message(200, "Device activated successfully.") }
                ?: message(404, "Plan not found.")
        } ?: message(404, "Device not found.")
        "get-subscription-plan" -> data(JSONArray(account.devices.filter { it.has("plan_id") }.map { device ->
            JSONObject(PLANS.first { it.getString("plan_id") == device.getString("plan_id") }.toString()).put("device_id", device.getString("device_id"))
        }))
        "get-playlists" -> data(JSONArray(playlists.filter { it["user_id"] == account.id }.map {
            JSONObject().put("_id", it["id"]).put("playlist_name", it["playlist_name"]).put("playlist_url", it["dns"] ?: it["m3u_url"])
                .put("username", it["username"]).put("password", it["password"]).put("epg_url", it["epg_url"])
                .put("user_agent", it["user_agent"]).put("playlist_type", it["type"])
        }))
        "delete-playlist" -> if (playlists.removeAll { it["id"] == p["playlist_id"] && it["user_id"] == account.id })
            message(200, "Playlist deleted successfully.") else errors("playlist_id", "The selected playlist id is invalid.")
        else -> error(path)
    }

    private fun register(p: Map<String, String>): MockResponse {
        REGISTER_FIELDS.firstOrNull { p[it].isNullOrBlank() }?.let { return errors(it, "The ${it.replace('_', ' ')} field is required.") }
        if (accounts.any { it.email == p["email"] }) return errors("email", "The email has already been taken.")
        accounts += Account("${accounts.size + 1}", p["first_name"]!!, p["last_name"]!!, p["email"]!!, p["password"]!!)
        return message(200, "Registered successfully, please verify your e-mail.")
    }

    private fun login(account: Account): MockResponse {
        account.token = UUID.randomUUID().toString()
        session = account
        val user = JSONObject().put("user_id", account.id).put("customer_id", "C${account.id}").put("user_type", 1)
            .put("first_name", account.firstName).put("last_name", account.lastName).put("email", account.email)
            .put("status", 1).put("is_verified", 1)
        return data(JSONObject().put("token", account.token).put("user", user))
    }

    private fun addPlaylist(p: Map<String, String>): MockResponse {
        val owner = session?.id.orEmpty()
        val playlist = playlists.find { it["id"] == p["playlist_id"] && it["user_id"] in setOf(owner, "") }
            ?: mutableMapOf("id" to "${(playlists.maxOfOrNull { it["id"]!!.toInt() } ?: 0) + 1}").also { playlists += it }
        playlist += p - "playlist_id" + ("user_id" to owner)
        return data(JSONObject().put("id", playlist["id"]!!.toInt()).put("user_id", owner).put("playlist_name", playlist["playlist_name"])
            .put("type", playlist["type"]).put("reseller_code", playlist["reseller_code"].orEmpty()))
    }

    private fun byEmail(p: Map<String, String>, then: (Account) -> MockResponse) =
        accounts.find { it.email == p["email"] }?.let(then) ?: errors("email", "We can't find a user with that e-mail address.")

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")

    private fun json(code: Int, value: JSONObject) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(value.toString())

    private fun data(value: Any) = json(200, JSONObject().put("data", value))

    private fun message(code: Int, text: String) = json(code, JSONObject().put("message", text))

    private fun errors(field: String, text: String) = json(422, JSONObject().put("errors", JSONObject().put(field, JSONArray().put(text))))

    companion object {
        private val REGISTER_FIELDS = listOf("first_name", "last_name", "email", "password")

        /** The paths that need an account logged in. */
        private val SIGNED_IN = setOf(
            "change-password", "delete-account", "get-device", "add-device", "device-active", "delete-device",
            "get-subscription-plan", "get-playlists", "delete-playlist"
        )

        /** The plans a device can be activated with. */
        val PLANS = listOf(
            JSONObject().put("plan_id", "1").put("plan_name", "Monthly").put("days", 30),
            JSONObject().put("plan_id", "2").put("plan_name", "Yearly").put("days", 365)
        )
    }
}
