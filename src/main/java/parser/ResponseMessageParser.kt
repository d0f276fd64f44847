package parser

import org.json.JSONObject

/** Reads the message of a cloud reply: "message", else "msg". */
object ResponseMessageParser {
    /** Null when the reply has neither; throws when it is not a JSON object. */
    fun parse(response: String): String? {
        val json = JSONObject(response)
        return json.optString("message").ifEmpty { json.optString("msg") }.ifEmpty { null }
    }

    /** The message of a String reply, or "" for any other reply or one that can't be read. */
    fun messageOf(response: Any?): String =
        (response as? String)?.let { runCatching { parse(it) }.getOrNull() } ?: ""
}
