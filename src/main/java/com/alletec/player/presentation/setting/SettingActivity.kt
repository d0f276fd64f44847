package com.alletec.player.presentation.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.extensions.ToastUtils
import app.extensions.launchPurchaseActivity
import com.alletec.player.presentation.setting.general_setting.GeneralSettingAutoUpdateFragment
import com.alletec.player.presentation.setting.general_setting.GeneralSettingCatchUpSettingFragment
import com.alletec.player.presentation.setting.general_setting.GeneralSettingOtherSettingFragment
import com.alletec.player.presentation.setting.general_setting.GeneralSettingPlaybackSettingFragment
import com.alletec.player.presentation.setting.parental_control.ParentalControlCategoryFragment
import com.alletec.player.presentation.setting.parental_control.ParentalControlChangePasswordFragment
import com.alletec.player.presentation.setting.parental_control.ParentalControlPasswordFragment
import com.alletec.player.presentation.setting.parental_control.ParentalControlSelectOptionFragment
import com.alletec.player.presentation.setting.parental_control.ParentalControlSetPasswordFragment
import com.alletec.player.utils.Prefs
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.example.purpleiptv.R
import config.BuildFlags
import constants.PrefKeys

/**
 * The settings: the general pages (daily refresh, catch-up server, resume playback, other) and
 * parental control, each shown beside the page list. settingType 3 opens parental control, any
 * other the daily-refresh page. Parental control asks for the PIN first, or to set one when none
 * is set (behind the purchase, as the header lock); the pages then follow the shared view model's
 * pageState (1 PIN entry, 2 PIN change, 3 category locks, 4 the options).
 */
class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.btnAutoUpdate).setOnClickListener { show(GeneralSettingAutoUpdateFragment.newInstance()) }
        findViewById<View>(R.id.btnCatchUp).setOnClickListener { show(GeneralSettingCatchUpSettingFragment.newInstance()) }
        findViewById<View>(R.id.btnPlayback).setOnClickListener { show(GeneralSettingPlaybackSettingFragment.newInstance()) }
        findViewById<View>(R.id.btnOther).setOnClickListener { show(GeneralSettingOtherSettingFragment.newInstance()) }
        findViewById<View>(R.id.btnParental).setOnClickListener { openParentalControl() }

        main_viewmodel.pageState.observe(this, SettingActivityObserver { showParentalPage(it as Int) })
        main_viewmodel.navigateEvent.observe(this, SettingActivityObserver { showParentalPage(it as Int) })
        // Back from a PIN page goes to the options, or leaves when no PIN is set yet.
        main_viewmodel.backEvent.observe(this, SettingActivityObserver {
            if (it == true) if (parentalPin().isEmpty()) finish() else showParentalPage(4)
        })
        main_viewmodel.forgotPinState.observe(this, SettingActivityObserver {
            if (it == true) ToastUtils.showToastRes(this, R.string.forgot_pin_help)
        })

        if (savedInstanceState == null) {
            if (intent.getIntExtra("settingType", 0) == 3) openParentalControl() else show(GeneralSettingAutoUpdateFragment.newInstance())
        }
    }

    /**
     * The PIN entry, or the PIN setting when no PIN is set (on the active profile, else in the
     * preferences). As with the header lock, setting one takes the remove-ads purchase in the main
     * flavour: without it, the purchase screen.
     */
    private fun openParentalControl() {
        if (parentalPin().isNotEmpty()) showParentalPage(1)
        else if (!Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED) && BuildFlags.isMainFlavor()) launchPurchaseActivity {}
        else show(ParentalControlSetPasswordFragment.newInstance())
    }

    private fun parentalPin(): String = PurpleSDK.activateProfile?.parentalPin ?: Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)

    private fun showParentalPage(page: Int) {
        when (page) {
            1 -> show(ParentalControlPasswordFragment.newInstance())
            2 -> show(ParentalControlChangePasswordFragment.newInstance())
            3 -> show(ParentalControlCategoryFragment.newInstance())
            4 -> show(ParentalControlSelectOptionFragment.newInstance())
        }
    }

    private fun show(fragment: Fragment) = replaceFragment(fragment, R.id.settingContainer)
}
