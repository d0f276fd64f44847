package app.api

import app.service.AuthApiInterface
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Saves login results: the token goes to prefs, and the user record is saved on this repository's
 * own background scope.
 */
class AuthRepository constructor(
        internal val apiInterface: AuthApiInterface,
        internal val database: PSDatabase
) {

    companion object {
        fun parseLoginResponse(
            authRepository: AuthRepository,
            data: String,
            callback: (String?) -> Unit
        ) { // Json parsing
            try {
                val jsonData = JSONObject(data) // Parsing data object
                // Missing "data" or "user" objects fall back to empty ones, so every field takes
                // its opt default: "" for strings and 0 for ints.
                val jsonDataObject: JSONObject = jsonData.optJSONObject("data") ?: JSONObject()
                val jsonUser: JSONObject = jsonDataObject.optJSONObject("user") ?: JSONObject()
                val userModel = PUserModel(
                    jsonDataObject.optString("token"),
                    jsonUser.optString("user_id"),
                    jsonUser.optString("customer_id"),
                    jsonUser.optInt("user_type"),
                    jsonUser.optString("first_name"),
                    jsonUser.optString("last_name"),
                    jsonUser.optString("email"),
                    jsonUser.optString("profile_picture"),
                    jsonUser.optString("phone_no"),
                    jsonUser.optInt("credits"),
                    jsonUser.optInt("unlimited_credits"),
                    jsonUser.optInt("is_unlimited_credit")==1,
                    jsonUser.optString("credit_expire_date"),
                    jsonUser.optString("trial_expire"),
                    jsonUser.optString("last_login"),
                    jsonUser.optInt("status"),
                    jsonUser.optInt("is_verified")==1,
                    jsonUser.optInt("is_multi_dns")==1,
                    jsonUser.optString("added_by"),
                    jsonUser.optString("created_at"),
                    jsonUser.optString("updated_at"),
                    jsonUser.optString("deleted_at")
                )

                // Save login data
                userModel.token?.let { PSPrefs.savePurpleUserAccessToken(it) }

                // The save is launched and not awaited, so parseLoginResponse returns before the
                // user is stored.
                authRepository.scope.launch(block = SaveUserTask(authRepository, userModel, callback, data))

            } catch (exc: Exception) {
                // Any parse failure hands the raw response text back to the callback unchanged.
                exc.printStackTrace()
                callback.invoke(data)
            }
        }
    }
    /**
     * SupervisorJob keeps one failed save from cancelling later launches on this scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The login reply [data] parsed and saved; [callback] then gets it back. */
    fun parseLoginResponse(data: String, callback: (String) -> Unit) = parseLoginResponse(this, data) { callback(it.orEmpty()) }

}
