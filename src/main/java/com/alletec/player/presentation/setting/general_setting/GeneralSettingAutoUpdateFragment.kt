/*
 * Shows four daily auto-refresh toggles, for channels, movies, shows and the TV guide, each backed
 * by its own boolean preference. onViewCreated copies each stored value into its row's selected
 * state, shrinks icons and text in compact layout, and then registers the fragment as the click
 * listener for all four rows. onClick flips the tapped row and writes the new value back. The
 * view's selected flag is the only in-memory copy of each setting, so view and Prefs stay in step
 * only through onClick.
 */
package com.alletec.player.presentation.setting.general_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.AutoUpdateSettingBinding
import app.extensions.setIconSize
import app.extensions.setTextSize
import constants.PrefKeys
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs

class GeneralSettingAutoUpdateFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; every other member reads it, so none of them may run before the
     * view exists.
     */
    private lateinit var binding : AutoUpdateSettingBinding

    companion object {
        @JvmStatic
        fun newInstance() = GeneralSettingAutoUpdateFragment()
    }

    /**
     * attachToRoot is false, so the fragment framework adds the returned root to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AutoUpdateSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (sessionManager.useCompactLayout()) {
            applyStyles()
        }

        // When a key has never been written, the row shows
        // AppConstants.FileConstants.ADULT_FILTER_ENABLED as its default.
        binding.layoutAutoUpdateChannel.isSelected =
            Prefs.getBoolean(PrefKeys.KEY_REFRESH_CHANNELS_DAILY, AppConstants.FileConstants.ADULT_FILTER_ENABLED)
        binding.layoutAutoUpdateMovies.isSelected =
            Prefs.getBoolean(PrefKeys.KEY_REFRESH_MOVIES_DAILY, AppConstants.FileConstants.ADULT_FILTER_ENABLED)
        binding.layoutAutoUpdateShow.isSelected =
            Prefs.getBoolean(PrefKeys.KEY_REFRESH_SHOWS_DAILY, AppConstants.FileConstants.ADULT_FILTER_ENABLED)
        binding.layoutAutoUpdateTVGuide.isSelected =
            Prefs.getBoolean(PrefKeys.KEY_REFRESH_TV_GUIDE_DAILY, AppConstants.FileConstants.ADULT_FILTER_ENABLED)

        setClickListeners()
    }

    private fun setClickListeners() {
        binding.layoutAutoUpdateChannel.setOnClickListener(this)
        binding.layoutAutoUpdateMovies.setOnClickListener(this)
        binding.layoutAutoUpdateShow.setOnClickListener(this)
        binding.layoutAutoUpdateTVGuide.setOnClickListener(this)
    }

    /**
     * Uses sizes of 54 for icons and 12 for text, in whatever units the app's setIconSize and
     * setTextSize extensions apply.
     */
    private fun applyStyles() {
        binding.radioAutoUpdateChannel.setIconSize(54)
        binding.radioAutoUpdateTVGuide.setIconSize(54)
        binding.radioAutoUpdateMovies.setIconSize(54)
        binding.radioAutoUpdateShow.setIconSize(54)

        binding.txtAutoUpdateChannel.setTextSize(12)
        binding.txtAutoUpdateTVGuide.setTextSize(12)
        binding.txtAutoUpdateMovies.setTextSize(12)
        binding.txtAutoUpdateShow.setTextSize(12)
    }

    /**
     * Must be called only after onCreateView, because binding is read here without an
     * isInitialized check.
     */
    fun requestInitialFocus() {
        AppLog.logWithTag("FOCCCUUSS", "setFocus")
        // Posting defers the focus request until the UI thread's queue reaches it, so it runs
        // after work already queued, such as a pending layout pass.
        binding.layoutAutoUpdateChannel.post {
            binding.layoutAutoUpdateChannel.requestFocus()
        }
    }

    /**
     * The when compares the clicked view with each row. A view that is not one of the four falls
     * through with no effect. For example, if the movies row is selected, current is true, the row
     * becomes unselected and false is stored.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.layoutAutoUpdateChannel -> {
                val current = binding.layoutAutoUpdateChannel.isSelected
                binding.layoutAutoUpdateChannel.isSelected = !current
                Prefs.setBoolean(PrefKeys.KEY_REFRESH_CHANNELS_DAILY, !current)
            }

            binding.layoutAutoUpdateMovies -> {
                val current = binding.layoutAutoUpdateMovies.isSelected
                binding.layoutAutoUpdateMovies.isSelected = !current
                Prefs.setBoolean(PrefKeys.KEY_REFRESH_MOVIES_DAILY, !current)
            }

            binding.layoutAutoUpdateShow -> {
                val current = binding.layoutAutoUpdateShow.isSelected
                binding.layoutAutoUpdateShow.isSelected = !current
                Prefs.setBoolean(PrefKeys.KEY_REFRESH_SHOWS_DAILY, !current)
            }

            binding.layoutAutoUpdateTVGuide -> {
                val current = binding.layoutAutoUpdateTVGuide.isSelected
                binding.layoutAutoUpdateTVGuide.isSelected = !current
                Prefs.setBoolean(PrefKeys.KEY_REFRESH_TV_GUIDE_DAILY, !current)
            }
        }
    }
}
