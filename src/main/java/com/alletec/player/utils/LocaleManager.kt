package com.alletec.player.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.extensions.getLanguageCode
import constants.PrefKeys
import java.util.Locale

object LocaleManager {
    @Suppress("SpellCheckingInspection")
    const val TAG = "LocaleManager"

    // Resolve the current language code
    fun resolveLanguageCode(): String = with(Prefs) {
        val key = PrefKeys.KEY_CURRENT_LANGUAGE_CODE
        val currentCode = getString(key, "")

        // Until the agreement, the device's language is used, unless the user has picked one.
        if (currentCode.isEmpty() || getBoolean(PrefKeys.KEY_USER_FIRST_TIME, true) && !getBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE)) {
            val detectedCode = getLanguageCode()
            if (AppConstants.InitialConstants.supportedLanguageCodes.contains(detectedCode)) {
                putString(key, detectedCode)
                detectedCode
            } else {
                AppConstants.FileConstants.DEFAULT_LANGUAGE_CODE
            }
        } else {
            // This default applies only if the key is absent at this second read.
            getString(key, AppConstants.FileConstants.DEFAULT_LANGUAGE_CODE)
        }
    }

    // Get the current locale from resources
    @Suppress("DEPRECATION")
    fun getCurrentLocale(res: Resources): Locale {
        // API 24+ exposes a locale list, and index 0 is the primary locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res.configuration.locales[0]
        } else {
            res.configuration.locale
        }
    }

    // Wrap context with the resolved language code
    fun applyLocale(context: Context): Context {
        val languageCode = resolveLanguageCode()
        return createLocalizedContext(context, languageCode)
    }

    // Wrap context with a specific language code
    fun wrapContextWithLanguage(context: Context, language: String): Context {
        return createLocalizedContext(context, language)
    }

    // Create a localized context with the specified language code
    fun createLocalizedContext(context: Context, languageCode: String): Context {
        val locale = Locale(languageCode)
        // Changes the JVM-wide default, which affects formatting throughout the process, not only
        // the returned context.
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        // Returns a new context. The passed-in context's resources keep their old configuration.
        return context.createConfigurationContext(config)
    }
}
