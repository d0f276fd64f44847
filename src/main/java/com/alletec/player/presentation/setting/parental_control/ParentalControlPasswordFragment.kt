/*
 * Gates access behind a parental PIN and reports success by setting the activity-scoped view
 * model's pageState to 4. The PIN is checked in two ways. One is automatic, when the field reaches
 * four characters. The other is the submit button, which also shows toast messages for an empty,
 * badly formatted or wrong PIN. If PurpleSDK has an active profile, the PIN is compared with that
 * profile's parentalPin. Otherwise it is compared with the value stored in Prefs under
 * KEY_PARENTAL_CONTROL_PWD. The forgot-PIN button only sets forgotPinState to true.
 */
package com.alletec.player.presentation.setting.parental_control

import app.extensions.hideKeyboardFrom
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.ParentalControlPasswordBinding
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.example.purpleiptv.AppResources
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import com.alletec.player.utils.Prefs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import constants.PrefKeys

class ParentalControlPasswordFragment : BaseFragment(), View.OnClickListener {

    /**
     * Scoped to the host activity, so pageState and forgotPinState writes here are seen by
     * anything else sharing that activity's ParentalControlViewModel.
     */
    private val viewModel: ParentalControlViewModel by activityViewModel()

    lateinit var binding: ParentalControlPasswordBinding

    /**
     * Snapshot of the active profile taken in onViewCreated; onClick uses it to choose between
     * profile and Prefs validation.
     */
    var profile: UserProfileModel? = null

    companion object {
        @JvmStatic
        fun newInstance() = ParentalControlPasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ParentalControlPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The text watcher below rereads PurpleSDK.activateProfile on each change, while onClick
        // relies on this captured value.
        profile = PurpleSDK.activateProfile
        binding.edtPCPwd.requestFocus()
        bindClickListeners()

        binding.edtPCPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The PIN is checked as soon as four characters have been entered
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the exact length 4 triggers a check: "123" does nothing, the fourth digit
                // checks, and a fifth character skips the check.
                if (s != null && s.length == 4) {
                    requireActivity().hideKeyboardFrom(binding.edtPCPwd)
                    // An active profile with a null parentalPin compares against an empty string,
                    // which a four-character input cannot equal.
                    val savedPin: String = if (PurpleSDK.activateProfile != null) {
                        PurpleSDK.activateProfile?.parentalPin ?: ""
                    } else {
                        Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)
                    }
                    if (savedPin == s.toString()) {
                        viewModel.pageState.value = 4
                        return
                    } else {
                        // A mismatch shows no message here; focus moves to the submit button so
                        // pressing it runs onClick and shows the matching toast.
                        binding.submitButton.requestFocus()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun bindClickListeners() {
        binding.submitButton.setOnClickListener(this)
        binding.forgotPinButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.forgotPinButton) {
            viewModel.forgotPinState.value = true
            return
        }
        if (v == binding.submitButton) {
            // Surrounding whitespace is removed, so " 1234 " is compared as "1234".
            val enteredPin = binding.edtPCPwd.text?.trim().toString()
            // On the profile path no format check is made; any non-empty text is compared directly
            // with profile.parentalPin.
            if (profile != null) {
                if (enteredPin.isEmpty()) {
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(AppResources.StringRes.pin_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (enteredPin != profile?.parentalPin) {
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(AppResources.StringRes.pin_incorrect),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    viewModel.pageState.value = 4
                }
            } else {
                if (enteredPin.isEmpty()) {
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(AppResources.StringRes.pin_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (!Regex("^[0-9]{4}$").matches(enteredPin)) {
                    Toast.makeText(
                        requireActivity(),
                        resources.getString(AppResources.StringRes.pin_invalid_format),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Read only after the format check, so the stored value is compared against a
                    // four-digit string.
                    val savedPin = Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)

                    if (enteredPin != savedPin) {
                        Toast.makeText(
                            requireActivity(),
                            resources.getString(AppResources.StringRes.pin_incorrect),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        viewModel.pageState.value = 4
                    }
                }
            }
        }
    }
}
