/*
 * Fills the repository's config model from a JSON config string and reports success or failure
 * through onResult, posted with launchOnMain. Three settings and the login code are copied from
 * the login model before parsing, so the parser receives them already set. A blank or null config,
 * or any exception, reports false.
 */
package app.sync

import config.OmdbRequest
import app.api2.ConfigParser
import app.api2.StringUtils
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import org.json.JSONObject

class ConfigLoader(
    private val configJson: String?,
    private val loginModel: OmdbRequest,
    private val repository: StreamRepository,
    private val onResult: (Boolean) -> Unit
)
{
    suspend fun load() {
        try {
            if (!StringUtils.isBlankOrNullString(configJson)) {
                val prefsModel = PrefsModel()
                prefsModel.primarySetting = loginModel.primarySetting
                prefsModel.secondarySetting = loginModel.secondarySetting
                prefsModel.extraSetting = loginModel.extraSetting
                repository.psData.configModel.loginCode = loginModel.loginCode ?: ""

                // Malformed JSON makes the JSONObject constructor throw, and the catch turns that
                // into a false result.
                ConfigParser.parse(JSONObject(configJson), repository.psData.configModel, prefsModel)
                launchOnMain { onResult(true) }
            } else {
                launchOnMain { onResult(false) }
            }
        } catch (ex: Exception) {
            launchOnMain { onResult(false) }
        }
    }
}
