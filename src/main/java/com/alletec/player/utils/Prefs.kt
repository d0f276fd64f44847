package com.alletec.player.utils

import android.content.Context
import android.content.SharedPreferences
import constants.PrefKeys

/**
 * The app's own preferences, under the [PrefKeys] names. setup must run before the first read,
 * which the Application and BootReceiver do.
 */
object Prefs {
    private lateinit var prefs: SharedPreferences

    fun setup(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("player_prefs", Context.MODE_PRIVATE)
    }

    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /** The 4-digit key this device shows on the MAC login screen. */
    fun deviceKey(): String = getString(PrefKeys.KEY_LOGIN_WITH_MAC_DEVICE_KEY)
}
