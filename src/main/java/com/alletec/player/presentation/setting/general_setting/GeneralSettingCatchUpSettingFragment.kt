/*
 * Offers a choice between two catch-up servers, stored as the single boolean
 * KEY_SETTINGS_IS_XSTREAM_CATCHUP_SERVER: true means Xtream and false means Streamcreed.
 * onViewCreated wires the clicks, shrinks icons and text in compact layout, then marks exactly one
 * row selected from the stored value. A click selects its row, clears the other and writes the
 * matching boolean, so the two rows behave like a radio group rather than independent toggles.
 */
package com.alletec.player.presentation.setting.general_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CatchUpSettingBinding
import app.extensions.setIconSize
import app.extensions.setTextSize
import constants.PrefKeys
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.utils.Prefs

class GeneralSettingCatchUpSettingFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding : CatchUpSettingBinding

    companion object {
        @JvmStatic
        fun newInstance() = GeneralSettingCatchUpSettingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CatchUpSettingBinding.inflate(inflater, container, false)
        return binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering listeners before restoring state is harmless, because assigning isSelected
        // does not fire click callbacks.
        setClickListeners()

        if (sessionManager.useCompactLayout()) {
            applyTextStyles()
        }

        // The default is true, so while the key is unset the Xtream row shows as selected.
        val isXtreamSelected = Prefs.getBoolean(PrefKeys.KEY_SETTINGS_IS_XSTREAM_CATCHUP_SERVER, true)
        if (isXtreamSelected) {
            binding.layoutCatchUpXtream.isSelected = true
            binding.layoutCatchUpStreamcreed.isSelected = false
        } else {
            binding.layoutCatchUpXtream.isSelected = false
            binding.layoutCatchUpStreamcreed.isSelected = true
        }
    }

    private fun setClickListeners() {
        binding.layoutCatchUpXtream.setOnClickListener(this)
        binding.layoutCatchUpStreamcreed.setOnClickListener(this)
    }

    private fun applyTextStyles() {
        binding.radioCatchUpXtream.setIconSize(54)
        binding.radioCatchUpStreamcreed.setIconSize(54)

        binding.txtCatchUpXtream.setTextSize(12)
        binding.txtCatchUpStreamcreed.setTextSize(12)
    }

    /**
     * The isInitialized guard turns an early call, made before onCreateView, into a no-op instead
     * of an exception.
     */
    fun requestInitialFocus() {
        if (::binding.isInitialized) {
            binding.layoutCatchUpXtream.post {
                binding.layoutCatchUpXtream.requestFocus()
            }
        }
    }

    /**
     * Clicking the row that is already selected writes the same value again and leaves both rows
     * unchanged.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.layoutCatchUpXtream -> {
                binding.layoutCatchUpXtream.isSelected = true
                binding.layoutCatchUpStreamcreed.isSelected = false
                Prefs.setBoolean(PrefKeys.KEY_SETTINGS_IS_XSTREAM_CATCHUP_SERVER, true)
            }
            binding.layoutCatchUpStreamcreed -> {
                binding.layoutCatchUpXtream.isSelected = false
                binding.layoutCatchUpStreamcreed.isSelected = true
                Prefs.setBoolean(PrefKeys.KEY_SETTINGS_IS_XSTREAM_CATCHUP_SERVER, false)
            }
        }
    }
}
