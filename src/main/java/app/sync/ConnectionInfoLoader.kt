/*
 * Turns a raw JSON reply into stored connections and reports a login code to onResult through
 * launchOnMain. A reply with a data array is mapped, written to the database and used to refresh
 * the cached active connection. A null reply, a reply with no data array, or any exception reports
 * an empty string instead, and the playlist-not-found error first deletes every stored connection.
 */
package app.sync

import app.api2.JsonUtils
import app.api2.ModelMapper
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import org.json.JSONObject

internal class ConnectionInfoLoader(
    private val repository: StreamRepository,
    private val response: String?,
    private val onResult: (String) -> Result<String>
) {
    suspend fun load() {
        try {

            if (response == null) {
                launchOnMain { onResult("") }
                return
            }
            val jsonObject = JSONObject(response)
            val dataArray = jsonObject.optJSONArray("data")
            if (dataArray != null) {
                val connections = ModelMapper.mapConnections(dataArray)
                if (connections.isNotEmpty()) {
                    val dao = repository.database.connectionDao()
                    // The first mapped connection's login code goes along with the whole list, and
                    // nothing is written when mapping yields no connections.
                    val connectionId = connections[0].loginCode
                    dao.replaceAll(connections, connectionId)

                }

                // Runs even when nothing was written, and the cached model is replaced only if a
                // row with its uid is found.
                if (PSPrefs.isFoundActiveConnection()) {
                    val dao = repository.database.connectionDao()

                    val uid = PSPrefs.getConnectionModel().uid
                    val connection = dao.getConnectionById(uid)
                    if (connection != null) {
                        PSPrefs.setConnectionModel(connection)

                    }
                }

                launchOnMain { onResult(connections.firstOrNull()?.loginCode.orEmpty()) }
            } else {
                val error = JsonUtils.optStringOrEmpty(jsonObject, "error")
                if (error.equals("Playlist not found for this Mac Address", ignoreCase = true)) {

                    val dao = repository.database.connectionDao()

                    dao.deleteAll()
                }

                launchOnMain { onResult("") }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            launchOnMain { onResult("") }
        }
    }
}
