package app.api2

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okhttp3.ResponseBody

/**
 * Returns the body as a string for code 200 or 401, otherwise null.
 *
 * - A JSON object is returned unless 'user_info.auth' is 0 (failed login).
 * - A JSON array is returned only when it is not empty.
 * - Anything else, or a body that fails to parse, gives null.
 */
fun validateJsonResponse(responseBody: ResponseBody, code: Int): String? {
    // 401 bodies are still inspected, so an auth result inside them is honoured.
    if (code != 200 && code != 401) return null
    val jsonStringFound = responseBody.string()
    return try {
        // Gson only decides the shape, and org.json then parses again. A failure in either lands
        // in the catch and gives null.
        val jsonElement: JsonElement? = JsonParser().parse(jsonStringFound)
        if (jsonElement?.isJsonObject == true) { //if JsonObject - then check auth
            val jsonObject = JSONObject(jsonStringFound)
            if (jsonObject.has("user_info") && jsonObject["user_info"] is JSONObject) {
                val userInfo = jsonObject.getJSONObject("user_info")
                // getInt also accepts "0" as text. A non-numeric auth throws and ends up as null.
                if (userInfo.has("auth") && 0 == userInfo.getInt("auth")) {
                    return null //authfailed return null
                }
            }
            jsonStringFound //json object found - return string
        } else if (jsonElement?.isJsonArray == true) { // if JsonArray - return it only when not empty
            val jsonArray = JSONArray(jsonStringFound)
            if (jsonArray.length() > 0) jsonStringFound else null
        } else null
    } catch (e: Exception) {
        null
    }
}

// "true", "TRUE", "False" -> returns boolean
fun JSONObject.optBooleanOrNull(key: String): Boolean? {
    if (!this.has(key)) return null
    val value = this.optStringOrEmpty(key)
    // Missing text and JSON null become "" and so give false. Only a literal "#" gives null.
    return if (value != "#") value.equals("true", ignoreCase = true) else null
}

// Safe non-empty string (null/empty returns null)
fun JSONObject.optNonEmptyString(key: String): String? {
    if (!this.has(key)) return null
    val value = this.optStringOrEmpty(key)
    return if (value != "#" && value.isNotEmpty()) value else null
}

fun JSONObject.optStringOrNull(key: String): String? {
    if (!this.has(key)) return null
    val value = this.optStringOrEmpty(key)
    // A JSON null gives "", not null, because the key exists.
    return if (value != "#") value else null
}

fun JSONObject.optStringOrEmpty(key: String): String {
    val value = this.optString(key)
    // org.json renders a JSON null as "null", so that value and the literal text "null" both map
    // to "".
    if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) return ""
    return value
}
// Returns null for a JSON null or an empty string
fun JSONObject.optNonBlankStringOrNull(key: String): String? {
    // isNull is true for a missing key as well as for a JSON null.
    return if (isNull(key)) null
    else this.optString(key).takeIf { it.isNotEmpty() }
}

fun isValidJson(jsonString: String): Boolean {
    // Blank or "null" text is rejected without parsing.
    if (jsonString.isBlankOrNullString()) return false
    try {
        val reader = JsonReader(StringReader(jsonString))
        reader.isLenient = false
        Gson().getAdapter(JsonElement::class.java).read(reader)
        if (reader.peek() != JsonToken.END_DOCUMENT) return false
        return true // if we reach here, the JSON is valid
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
    } catch (e: JSONException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false // if any exception is thrown, the JSON is not valid
}

/** The JSON helpers above, called through the file's name. */
object JsonUtils {
    fun optStringOrEmpty(json: JSONObject, key: String): String = json.optStringOrEmpty(key)
    fun validateJsonResponse(body: ResponseBody, code: Int): String? = app.api2.validateJsonResponse(body, code)
}
