/*
 * Draws one step at a time in code into a single list: show() clears it, then adds a title and one
 * clickable row per option. Picking a device type stores it and moves on to the languages; picking
 * a language stores it, marks it as chosen by the user and finishes with RESULT_OK.
 */
package com.alletec.player.presentation.onboarding

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.base.BaseActivity
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.Prefs
import com.example.purpleiptv.R
import constants.PrefKeys
import java.util.Locale

/**
 * The first run's questions, as the splash reads them: the kind of device (with the extra
 * startup_device_select), then the app's language. Both are stored and the result is RESULT_OK.
 */
class OnBoardingActivity : BaseActivity() {
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        // Without the extra the device step is skipped and the language list comes first.
        if (intent.getBooleanExtra("startup_device_select", false)) showDeviceTypes() else showLanguages()
    }

    private fun show(title: Int, options: List<Pair<String, () -> Unit>>) {
        // Cleared first so the language rows replace the device rows instead of being added below
        // them.
        list.removeAllViews()
        list.addView(TextView(this).apply { setText(title) })
        options.forEach { (label, onPick) ->
            list.addView(TextView(this, null, 0, R.style.OptionText).apply {
                text = label
                setOnClickListener { onPick() }
            })
        }
    }

    private fun showDeviceTypes() = show(R.string.select_device_type, DEVICE_TYPES.map { (type, label) ->
        getString(label) to {
            Prefs.putString(PrefKeys.KEY_DEVICE_TYPE, type)
            showLanguages()
        }
    })

    private fun showLanguages() = show(R.string.select_language, AppConstants.InitialConstants.supportedLanguageCodes.map { code ->
        Locale(code).getDisplayLanguage(Locale(code)) to {
            Prefs.putString(PrefKeys.KEY_CURRENT_LANGUAGE_CODE, code)
            Prefs.setBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE, true)
            setResult(RESULT_OK)
            finish()
        }
    })

    companion object {
        // The string stored for each device type, paired with the label resource shown for it.
        private val DEVICE_TYPES = listOf("mobile" to R.string.device_mobile, "tablet" to R.string.device_tablet, "tv" to R.string.device_tv)
    }
}
