/*
 * Turns a JSON object string into the result of ModelMapper.toCode and delivers it to block on the
 * main thread; every other outcome delivers null.
 */
package app.sync

import app.api2.ModelMapper
import com.google.gson.JsonParser
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import org.json.JSONObject

suspend fun ConnectionInfoParseJob(callback: Any?, block: (Any?) -> Unit) {
    // Any non-String input, null included, stops here with block(null).
    val data = callback as? String ?: run {
        launchOnMain { block.invoke(null) }
        return
    }

    try {
        val element = JsonParser().parse(data)
        element ?: run {
            launchOnMain { block.invoke(null) }
            return
        }

        if (element.isJsonObject) {
            // Gson only checked that the text is an object; org.json parses the same string again
            // for the mapper.
            val jsonData = JSONObject(data)
            val result = ModelMapper.toCode(jsonData)
            launchOnMain { block.invoke(result) }
        } else {
            launchOnMain { block.invoke(null) }
        }
    } catch (e: Exception) {
        launchOnMain { block.invoke(null) }
    }
}
