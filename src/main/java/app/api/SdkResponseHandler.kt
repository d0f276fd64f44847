/*
 * Checks a JSON reply string and routes it to a callback: a string status passes the raw text on,
 * any other status reports the message field, and unparseable text reports the parse exception.
 */
package app.api

import callback.ResponseCallback
import app.network.PsApiInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONObject

public class SdkResponseHandler(internal val api: PsApiInterface) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        public fun handleJsonResponse(callback: ResponseCallback, jsonString: String) {
            try {
                val jsonObject = JSONObject(jsonString)

                // Only the type is checked: {"status":"false"} still succeeds, while
                // {"status":false} or a missing status fails.
                if (jsonObject.opt("status") is String) {
                    callback.onSdkResponse(jsonString)
                } else {
                    callback.onSdkError(Throwable("Failure: ${jsonObject.optString("message")}"))
                }
            } catch (e: Exception) {
                callback.onSdkError(e)
            }
        }
    }
}
