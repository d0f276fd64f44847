// Stand-in for the maker's recording cloud, served by okhttp's MockWebServer on localhost over
// in-memory schedules. POST schedule (a RecordingScheduleReq as JSON) keeps the programme as
// "scheduled" under a new id, counting from 1; GET recordings?page&limit&status&search lists the
// schedules of that status whose programme or channel name holds the search text, a page (from 1)
// of limit at a time; PUT schedule/{id}/cancel marks one "cancelled"; DELETE schedule/{id} removes
// one (an unknown id gets 404). POST verify-receipt always answers 402, the receipt not valid: no
// purchase is ever made here. Replies are {"message", "data"}; errors {"message"}.
// Use: val recording = RecordingCloud().start(); recording.url is the recording base URL (cloud_rec).
package recordingcloud

import java.net.InetAddress
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class RecordingCloud : Dispatcher() {
    val server = MockWebServer()
    val url: String get() = server.url("/").toString()

    /** The schedules by id, each as its JSON. */
    private val schedules = ConcurrentSkipListMap<Int, JSONObject>()
    private val lastId = AtomicInteger()

    fun start(): RecordingCloud = apply {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.pathSegments
        val id = path.getOrNull(1)?.toIntOrNull()
        return when {
            request.method == "POST" && path == listOf("schedule") -> {
                val schedule = JSONObject(request.body.readUtf8())
                val newId = lastId.incrementAndGet()
                schedules[newId] = schedule.put("id", "$newId").put("uniqueId", "$newId").put("status", "scheduled")
                reply(200, "Recording scheduled", schedule)
            }
            request.method == "GET" && path == listOf("recordings") -> {
                val status = url.queryParameter("status")
                val search = url.queryParameter("search").orEmpty()
                val found = schedules.values.filter { schedule ->
                    (status == null || schedule.getString("status") == status) &&
                        listOf("programName", "channelName").any { schedule.optString(it).contains(search, ignoreCase = true) }
                }
                val limit = url.queryParameter("limit")?.toIntOrNull() ?: found.size.coerceAtLeast(1)
                val page = url.queryParameter("page")?.toIntOrNull() ?: 1
                reply(200, "${found.size} recordings", JSONArray(found.drop((page - 1) * limit).take(limit)))
            }
            request.method == "POST" && path == listOf("verify-receipt") -> reply(402, "Receipt not valid", null)
            id == null || id !in schedules -> reply(404, "Recording not found", null)
            request.method == "PUT" && path == listOf("schedule", "$id", "cancel") ->
                reply(200, "Recording cancelled", schedules.getValue(id).put("status", "cancelled"))
            request.method == "DELETE" && path == listOf("schedule", "$id") -> reply(200, "Recording deleted", schedules.remove(id))
            else -> reply(404, "Recording not found", null)
        }
    }

    private fun reply(code: Int, message: String, data: Any?) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(JSONObject().put("message", message).putOpt("data", data).toString())
}
