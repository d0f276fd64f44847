/*
 * Shows a three-way playback setting (resume, start over, or ask at video startup) and stores the
 * pick as a string in Prefs under KEY_USER_REMEMBERED_CHOICE. onCreateView inflates the binding,
 * then onViewCreated may shrink sizes, marks the stored choice and sends clicks on the three
 * layouts to onClick. Each allowed click writes the matching string and re-reads it to refresh the
 * selection; otherwise the purchase screen opens.
 */
package com.alletec.player.presentation.setting.general_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.purpleiptv.AppResources
import config.BuildFlags
import constants.PrefKeys
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.utils.Prefs
import app.binding.GeneralSettingPlaybackSettingBinding
import app.extensions.launchPurchaseActivity
import app.extensions.setTextSize
import app.extensions.setIconSize

class GeneralSettingPlaybackSettingFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; requestInitialFocus checks isInitialized because it can be called
     * before the view exists.
     */
    lateinit var binding: GeneralSettingPlaybackSettingBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GeneralSettingPlaybackSettingBinding.inflate(inflater, container, false)
        return binding.root
    }
    private fun applyLayoutSizes() {
        binding.radioYes.setIconSize(54)
        binding.radioNo.setIconSize(54)
        binding.radioAskAtVideoStartup.setIconSize(54)
        binding.txtYes.setTextSize(12)
        binding.txtNo.setTextSize(12)
        binding.txtAskAtVideoStartup.setTextSize(12)
        binding.txtResumePlayback.setTextSize(15)
    }
    /**
     * Reads the stored choice, defaulting to "ask at video startup" when none is saved, and
     * selects exactly one of the three layouts; a stored string matching none of the cases leaves
     * the selection flags as they were.
     */
    fun updateRememberedChoiceSelection() {
        when (Prefs.getString(PrefKeys.KEY_USER_REMEMBERED_CHOICE, "ask at video startup")) {
            "resume" -> {
                binding.layoutYes.isSelected = true
                binding.layoutNo.isSelected = false
                binding.layoutAskAtVideoStartup.isSelected = false
            }

            "startover" -> {
                binding.layoutYes.isSelected = false
                binding.layoutNo.isSelected = true
                binding.layoutAskAtVideoStartup.isSelected = false
            }

            "ask at video startup" -> {
                binding.layoutYes.isSelected = false
                binding.layoutNo.isSelected = false
                binding.layoutAskAtVideoStartup.isSelected = true
            }
        }
    }

    fun requestInitialFocus() {
        if (::binding.isInitialized) {
            // post queues the focus request to run later on the UI thread instead of immediately.
            binding.layoutYes.post { binding.layoutYes.requestFocus() }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compact layouts get smaller sizes from applyLayoutSizes: 54 for radio icons, 12 for
        // option labels and 15 for the heading.
        if (sessionManager.useCompactLayout()) {
            applyLayoutSizes()
        }
        updateRememberedChoiceSelection()
        binding.layoutYes.setOnClickListener(this)
        binding.layoutNo.setOnClickListener(this)
        binding.layoutAskAtVideoStartup.setOnClickListener(this)

    }

    // Changing the choice needs the remove-ads purchase while purchases are enabled
    override fun onClick(v: View?) {
        when (v?.id) {
            AppResources.Ids.layout_yes -> {
                // The write happens if remove-ads was bought or purchases are disabled in this
                // build; otherwise the purchase screen opens with an empty callback, so the stored
                // choice and selection stay unchanged.
                if (Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED) || !BuildFlags.isPurchaseEnabled()) {
                    Prefs.putString(PrefKeys.KEY_USER_REMEMBERED_CHOICE, "resume")
                    updateRememberedChoiceSelection()
                } else {
                    activity?.launchPurchaseActivity {  }
                }
            }

            AppResources.Ids.layout_no -> {

                if (Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED) || !BuildFlags.isPurchaseEnabled()) {
                    Prefs.putString(PrefKeys.KEY_USER_REMEMBERED_CHOICE, "startover")
                    updateRememberedChoiceSelection()
                } else {
                    activity?.launchPurchaseActivity {  }
                }

            }

            AppResources.Ids.layout_ask_at_video_startup -> {
                if (Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED) || !BuildFlags.isPurchaseEnabled()) {
                    Prefs.putString(PrefKeys.KEY_USER_REMEMBERED_CHOICE, "ask at video startup")
                    updateRememberedChoiceSelection()
                } else {

                    activity?.launchPurchaseActivity {  }
                }
            }
        }

    }

    /**
     * The factory takes no arguments, so the fragment gets no Bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(): GeneralSettingPlaybackSettingFragment {
            return GeneralSettingPlaybackSettingFragment()
        }
    }
}
