/*
 * Parses a JSON playlist export with xstream and m3u sections, saves the parsed playlists for the
 * configured login type, and hands them to onResult on the main thread. A non-string input, a
 * missing key, a wrong shape or any thrown exception yields onResult(null) instead.
 */
package app.sync

import config.OmdbRequest
import app.api2.ModelMapper
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import org.json.JSONArray
import org.json.JSONObject

class PlaylistImport(
    private val input: Any?,
    private val config: OmdbRequest,
    private val repository: StreamRepository,
    private val onResult: (ArrayList<*>?) -> Unit
) {

    suspend fun run() {
        try {
            // Any input that isn't a String, including null, is rejected before parsing.
            val jsonObject = (input as? String) ?: run {
                launchOnMain { onResult(null) }
                return
            }
            val parsedContent = JSONObject(jsonObject)

            when {
                parsedContent.has("xstream") && parsedContent.has("m3u") -> {
                    // The shape check rejects only when neither value is an array, so if just one
                    // is an array, parsing goes ahead.
                    if (parsedContent.get("xstream") !is JSONArray &&
                        parsedContent.get("m3u") !is JSONArray) {
                        launchOnMain { onResult(null) }
                        return
                    }

                    // Parse playlist items
                    val parsedItems = ModelMapper.parsePlaylists(parsedContent, config)

                    // Save to database
                    repository.database.connectionDao().savePlaylists(parsedItems, config.loginType)

                    // Deliver the parsed items
                    launchOnMain {
                        // Items are delivered only after the save returns, so a save failure
                        // yields null rather than the parsed list.
                        onResult(parsedItems)
                    }
                }
                else -> {
                    // Required keys are missing
                    launchOnMain { onResult(null) }
                }
            }

        } catch (e: Exception) {
            // Handle parsing or database errors
            launchOnMain { onResult(null) }
        }
    }
}
