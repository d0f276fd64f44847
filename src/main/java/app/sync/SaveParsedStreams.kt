package app.sync

import app.api2.ModelMapper
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdknums.PSLoginType
import org.json.JSONObject

// Parses the "data" array, saves the result for the playlist and passes it to onResult on the main thread.
class SaveParsedStreams(
    private val json: String,
    private val loginType: PSLoginType,
    private val playlistName: String,
    private val repository: StreamRepository,
    private val onResult: (ArrayList<*>?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val jsonObject = JSONObject(json)
            val dataArray = jsonObject.optJSONArray("data")
            // A missing "data" key or a non-array value reports null and leaves stored streams
            // unchanged.
            if (dataArray == null) {
                launchOnMain { onResult(null) }
                return
            }

            val streamList = ModelMapper.mapParsedStreams(dataArray, loginType, playlistName)

            val connectionDao = repository.database.connectionDao()
            connectionDao.replaceAllStreams(streamList, playlistName)

            // Callback on the main thread
            launchOnMain {
                onResult(streamList)
            }

        } catch (e: Exception) {
            // Parse and database failures also report null, so callers cannot tell them apart from
            // missing data.
            launchOnMain {
                onResult(null)
            }
        }
    }

}
