/*
 * Reads a config value as JSON. When it has both "url" and "code", it stores them on the
 * repository's config model and persists that model through PSPrefs. Every outcome, whether config
 * missing, ready, not ready or failure, reaches the callback through an action run with
 * launchOnMain.
 */
package app.sync

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import app.api2.JsonUtils
import org.json.JSONObject

class QrConfigLoader(
    private val config: Any?,
    private val repository: StreamRepository,
    private val callback: (Any?) -> Unit
) {
    suspend fun load() {
        try {
            // A config that is not a String, including null, goes down the missing-config path
            // without any parsing.
            val str = config as? String
            if (str == null) {
                launchOnMain(missingConfigAction(callback))
                return
            }
            val json = JSONObject(str)
            if (json.has("url") && json.has("code")) {
                repository.psData.configModel.qrUrl = JsonUtils.optStringOrEmpty(json, "url")
                repository.psData.configModel.qrCode = JsonUtils.optStringOrEmpty(json, "code")
                // Persisting happens only after both fields are set, so the saved config always
                // carries the new pair together.
                PSPrefs.setConfig(repository.psData.configModel)
                launchOnMain(qrReadyAction(callback))
            } else {
                launchOnMain(qrNotReadyAction(callback))
            }
        } catch (e: Exception) {
            // Malformed JSON text makes JSONObject throw, and that ends here.
            launchOnMain(failureAction(callback))
        }
    }
}
