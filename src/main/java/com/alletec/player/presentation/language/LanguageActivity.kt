package com.alletec.player.presentation.language

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseActivity
import app.extensions.openHome
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.Prefs
import constants.PrefKeys
import java.util.Locale

/**
 * The app's language: one row per supported language, the current one selected. A choice is
 * stored as the user's language; the screen then closes, and home opens again in the new language
 * when it was opened from home.
 */
class LanguageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val current = Prefs.getString(PrefKeys.KEY_CURRENT_LANGUAGE_CODE)
        AppConstants.InitialConstants.supportedLanguageCodes.forEach { code ->
            list.addView(TextView(this, null, 0, com.example.purpleiptv.R.style.OptionText).apply {
                text = Locale(code).getDisplayLanguage(Locale(code))
                isSelected = code == current
                setOnClickListener { choose(code) }
            })
        }
        setContentView(android.widget.ScrollView(this).apply { addView(list) })
    }

    private fun choose(code: String) {
        Prefs.putString(PrefKeys.KEY_CURRENT_LANGUAGE_CODE, code)
        Prefs.setBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE, true)
        if (intent.getBooleanExtra("fromHome", false)) openHome(true)
        finish()
    }
}
