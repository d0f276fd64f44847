/*
 * Maps the data.playlist_name array of a login JSON reply into connections tagged with
 * data.device_code, stores them, and reports them to callback on the main thread; null input,
 * missing fields or any exception reports null.
 */
package app.sync

import app.api2.JsonUtils
import app.api2.ModelMapper
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import org.json.JSONObject

suspend fun LoginCodeJob(repository: StreamRepository, jsonValue: String?, callback: (Any?) -> Unit) {
    try {
        val raw = jsonValue ?: run {
            launchOnMain { callback.invoke(null) }
            return
        }

        val json = JSONObject(raw)
        val dataObj = json.optJSONObject("data")
            ?: run { launchOnMain { callback.invoke(null) }; return }

        val deviceCode = JsonUtils.optStringOrEmpty(dataObj, "device_code")
        val playlistArr = dataObj.optJSONArray("playlist_name")
            ?: run { launchOnMain { callback.invoke(null) }; return }
        val connections = ModelMapper.mapConnections(playlistArr, deviceCode)

        // An empty list is not stored but is still reported, unlike failures; the first
        // connection's loginCode goes along with the insert.
        if (connections.isNotEmpty()) {
            repository.database.connectionDao()
                .insertConnections(connections, connections[0].loginCode)
        }
        launchOnMain { callback.invoke(connections) }
    } catch (e: Exception) {
        launchOnMain { callback.invoke(null) }
    }
}
