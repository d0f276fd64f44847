package app.api2

import app.sync.PrefsModel
import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.google.gson.Gson
import org.json.JSONObject

/** Reads the app's remote config. */
object ConfigParser {
    /** Copies the fields that [json] holds into [configModel], which keeps its others, and stores it. */
    fun parse(json: JSONObject, configModel: ConfigModel, settings: PrefsModel) {
        val parsed = Gson().fromJson(json.toString(), ConfigModel::class.java)
        for (key in json.keys()) {
            val field = ConfigModel::class.java.declaredFields.firstOrNull { it.name == key } ?: continue
            field.isAccessible = true
            field.set(configModel, field.get(parsed))
        }
        PSPrefs.setConfig(configModel)
    }
}
