package app.sync

import app.api2.StringUtils
import config.CodeModeConfigurations
import config.OmdbRequest
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

class StreamRepository(
    val database: PSDatabase,
    val psData: CodeModeConfigurations,
    val psBackupDbData: DatabaseHolder,
) {

    /**
     * SupervisorJob keeps one failing job from cancelling the others. Dispatchers.Default runs the
     * jobs off the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun buildAndLaunch(
        data: Any?,
        builder: OmdbRequest,
        enabled: Boolean = false,
        text: String? = null,
        number: Long? = null,
        callback: (Int) -> Unit,
    ) {
        // Returns immediately. The result arrives only through onCompleteListener.
        scope.launch {
            // SearchFlow takes number before text, the reverse of this method's parameter order.
            SearchFlow(data, builder, this@StreamRepository, enabled, number, text, callback)()
        }
    }

    fun refreshConnection(id: Long) {
        scope.launch {
            FlowErrorMapper(this@StreamRepository, id)()
        }
    }

    fun saveCategories(type: PSStreamType?, categories: List<*>) {
        Objects.toString(categories)
        scope.launch {
            StreamListSaver(this@StreamRepository, type, categories).save()
        }
    }

    companion object {
        /**
         * Reports 1 only when the JSON has "success" set to true. Blank input, bad JSON, a missing
         * key, false, or a non-boolean value all report 0.
         */
        fun invokeSuccessCallback(res: String, onCallback: (Int) -> Unit) {
            try {
                if (!StringUtils.isBlankOrNullString(res)) {
                    val jsonObj = JSONObject(res)
                    if (jsonObj.has("success") && jsonObj.getBoolean("success")) {
                        onCallback.invoke(1)
                    } else {
                        onCallback.invoke(0)
                    }
                } else onCallback.invoke(0)
            } catch (e: Exception) {
                onCallback.invoke(0)
            }
        }
    }

    fun fetchData(input: String?, onCallback: (Number) -> Unit) {
        scope.launch {
            CheckPlaylistNameJob(this@StreamRepository, input.orEmpty(), onCallback)()
        }
    }
}
