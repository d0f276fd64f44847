/*
 * Wraps the private SharedPreferences file "PurpleSDKPrefs" in typed getters and setters keyed by
 * PSPrefConst constant names. initialize must run first, because every accessor goes through the
 * lateinit prefs, which throws until it is set. Every write uses apply(), so a read right
 * afterwards sees the new value in memory while the disk write finishes later. Object values pass
 * through put and read as JSON text.
 */
package com.dorvobex.purplesdk.sdkpref

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkmodels.PMediaDataLoginCModel
import com.dorvobex.purplesdk.sdkmodels.PSCountryModel
import com.dorvobex.purplesdk.sdkmodels.PUserLoginCModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The SDK's own preferences, kept under the [PSPrefConst] names. Objects are stored as Gson JSON;
 * a missing object reads back as a new, empty one.
 */
object PSPrefs {
    private lateinit var prefs: SharedPreferences
    private val gson = Gson()

    fun initialize(app: Application) {
        prefs = app.getSharedPreferences("PurpleSDKPrefs", Context.MODE_PRIVATE)
    }

    fun getString(key: PSPrefConst, default: String = ""): String = prefs.getString(key.name, default) ?: default

    private fun put(key: PSPrefConst, value: String) = prefs.edit().putString(key.name, value).apply()

    /**
     * Returns null only when the key is absent; stored text that is not valid JSON for the type
     * makes Gson throw.
     */
    private fun <T> read(key: PSPrefConst, type: Class<T>): T? =
        prefs.getString(key.name, null)?.let { gson.fromJson(it, type) }

    var purchasedStatus: Boolean
        get() = prefs.getBoolean(PSPrefConst.PS_KEY_PURCHASED.name, false)
        set(value) = prefs.edit().putBoolean(PSPrefConst.PS_KEY_PURCHASED.name, value).apply()

    fun getConnectionModel(): ConnectionInfoModel =
        read(PSPrefConst.PS_KEY_CONNECTION_INFO_MODEL, ConnectionInfoModel::class.java) ?: ConnectionInfoModel()

    fun setConnectionModel(model: ConnectionInfoModel) = put(PSPrefConst.PS_KEY_CONNECTION_INFO_MODEL, gson.toJson(model))

    /**
     * A stored model whose uid is 0 or below counts as no active connection.
     */
    fun isFoundActiveConnection(): Boolean = getConnectionModel().uid > 0

    fun setActivateProfile(model: UserProfileModel) = put(PSPrefConst.PS_KEY_PROFILE_INFO_MODEL, gson.toJson(model))

    /**
     * Unlike the other object getters, this one returns null when nothing is stored.
     */
    fun getActivateProfile(): UserProfileModel? = read(PSPrefConst.PS_KEY_PROFILE_INFO_MODEL, UserProfileModel::class.java)

    fun remove(key: PSPrefConst) = prefs.edit().remove(key.name).apply()

    /**
     * Removes every key in this file, including the tokens, connection, profile and purchase flag.
     */
    fun clear() = prefs.edit().clear().apply()

    fun setCountries(countries: List<PSCountryModel>) = put(PSPrefConst.PS_KEY_COUNTRY, gson.toJson(countries))

    /**
     * The TypeToken keeps the element type, so the list holds PSCountryModel objects; a missing
     * key gives an empty list.
     */
    fun getCountries(): List<PSCountryModel> =
        prefs.getString(PSPrefConst.PS_KEY_COUNTRY.name, null)
            ?.let { gson.fromJson<List<PSCountryModel>>(it, object : TypeToken<List<PSCountryModel>>() {}.type) }
            ?: emptyList()

    fun setConfig(model: ConfigModel) = put(PSPrefConst.PS_KEY_REMOTE_CONFIG, gson.toJson(model))

    fun getConfigs(): ConfigModel = read(PSPrefConst.PS_KEY_REMOTE_CONFIG, ConfigModel::class.java) ?: ConfigModel()

    /**
     * Checks only that the key is present, without parsing it; when this is false, getConfigs
     * returns a new ConfigModel.
     */
    fun isFoundRemoteConfigFromCache(): Boolean = prefs.contains(PSPrefConst.PS_KEY_REMOTE_CONFIG.name)

    fun savePurpleUserAccessToken(token: String) = put(PSPrefConst.PS_KEY_PURPLE_LOGIN_M_ACCESS_TOKEN, token)

    fun getPurpleUserAccessToken(): String = getString(PSPrefConst.PS_KEY_PURPLE_LOGIN_M_ACCESS_TOKEN)

    fun savePurpleMediaAccessToken(token: String) = put(PSPrefConst.PS_KEY_MEDIA_M_ACCESS_TOKEN, token)

    fun getPurpleMediaAccessToken(): String = getString(PSPrefConst.PS_KEY_MEDIA_M_ACCESS_TOKEN)

    fun savePurpleUserLoginCModel(model: PUserLoginCModel) = put(PSPrefConst.PS_KEY_PURPLE_USER_LOGIN_C_MODEl, gson.toJson(model))

    /**
     * Each read parses the stored JSON again, so changes to the returned object are lost unless it
     * is passed back to savePurpleUserLoginCModel.
     */
    val pUserLoginCModel: PUserLoginCModel
        get() = read(PSPrefConst.PS_KEY_PURPLE_USER_LOGIN_C_MODEl, PUserLoginCModel::class.java) ?: PUserLoginCModel()

    fun savePurpleMediaDataLoginCModel(model: PMediaDataLoginCModel) = put(PSPrefConst.PS_KEY_PURPLE_USER_MEDIA_LOGIN_C_MODEl, gson.toJson(model))

    val pMediaDataLoginCModel: PMediaDataLoginCModel
        get() = read(PSPrefConst.PS_KEY_PURPLE_USER_MEDIA_LOGIN_C_MODEl, PMediaDataLoginCModel::class.java) ?: PMediaDataLoginCModel()
}
