/*
 * Holds two independent on/off options, press-OK-to-play and boot-on-startup. Each is read from
 * Prefs into its row's selected state, and each row's click lambda inverts that state and stores
 * it. Compact layout shrinks icons and text before the listeners are attached.
 */
package com.alletec.player.presentation.setting.general_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.OtherSettingBinding
import app.extensions.setIconSize
import app.extensions.setTextSize
import constants.PrefKeys
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.utils.Prefs

class GeneralSettingOtherSettingFragment : BaseFragment() {
    private lateinit var binding : OtherSettingBinding

    companion object {
        @JvmStatic
        fun newInstance() = GeneralSettingOtherSettingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OtherSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no stored value, the default follows sessionManager.isTvMode(), so this option
        // starts enabled exactly when that call returns true.
        binding.layoutPressOkToPlay.isSelected = Prefs.getBoolean(
            PrefKeys.KEY_SETTINGS_IS_ENABLE_PRESS_OK_TO_PLAY,
            sessionManager.isTvMode()
        )

        // Boot on startup defaults to enabled while its key has never been written.
        binding.layoutEnableBoot.isSelected = Prefs.getBoolean(
            PrefKeys.KEY_SETTINGS_CANBOOTONSTARTUP,
            true
        )

        if (sessionManager.useCompactLayout()) {
            applyTextStyles()
        }

        // Both the preference and the view take the inverse of the captured isSelected, so the
        // order of the two writes does not change the result. For example, selected true stores
        // false and then clears the row.
        binding.layoutPressOkToPlay.setOnClickListener {
            val isSelected = binding.layoutPressOkToPlay.isSelected
            Prefs.setBoolean(PrefKeys.KEY_SETTINGS_IS_ENABLE_PRESS_OK_TO_PLAY, !isSelected)
            binding.layoutPressOkToPlay.isSelected = !isSelected
        }

        binding.layoutEnableBoot.setOnClickListener {
            val isSelected = binding.layoutEnableBoot.isSelected
            Prefs.setBoolean(PrefKeys.KEY_SETTINGS_CANBOOTONSTARTUP, !isSelected)
            binding.layoutEnableBoot.isSelected = !isSelected
        }
    }

    private fun applyTextStyles() {
        binding.radioEnableDisable.setIconSize(54)
        binding.txtEnableDisable.setTextSize(12)

        binding.radioEnableBoot.setIconSize(54)
        binding.txtEnableBoot.setTextSize(12)
    }

    /**
     * The isInitialized guard makes an early call, made before onCreateView, do nothing; posting
     * defers the focus request until queued UI work has run.
     */
    fun requestInitialFocus() {
        if (::binding.isInitialized) {
            binding.layoutPressOkToPlay.post {
                binding.layoutPressOkToPlay.requestFocus()
            }
        }
    }
}
