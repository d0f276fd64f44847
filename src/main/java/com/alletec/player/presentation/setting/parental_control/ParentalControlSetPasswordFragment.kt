/*
 * A screen for setting a parental-control PIN, with a password field, a confirmation field, a
 * title view that acts as back and a subtitle view that acts as submit. On submit the input is
 * validated first. With an active SDK profile, the PIN goes to SetPasswordViewModel, and the
 * result comes back through the LiveData watched in observeViewModel. Without a profile, it is
 * stored locally in Prefs. Both success paths post 1 to navigateEvent on the activity-scoped
 * ParentalControlViewModel.
 */
package com.alletec.player.presentation.setting.parental_control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.LoginFormBinding
import app.extensions.ToastUtils
import app.extensions.hideKeyboardFrom
import app.extensions.onTextChanged
import com.example.purpleiptv.AppResources
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import com.alletec.player.presentation.shared.viewmodels.SetPasswordViewModel
import com.alletec.player.utils.Prefs
import constants.PrefKeys
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ParentalControlSetPasswordFragment : BaseFragment(), View.OnClickListener {

   private lateinit var binding: LoginFormBinding

   /**
    * Read once in onViewCreated and not refreshed afterwards. It decides both the save path and
    * whether the strict four-digit rule applies.
    */
   private var activeProfile: UserProfileModel? = null

   val sharedViewModel: SetPasswordViewModel by activityViewModel()


   private val activityViewModel: ParentalControlViewModel by activityViewModel()

   // Once the four digits are entered, hide the keyboard and move on to the confirmation field
   private fun onPasswordChanged(password: String) {
      // Only an exact length of 4 moves focus. Typing a fifth character does not trigger it again.
      if (password.length == 4) {
         requireActivity().hideKeyboardFrom(binding.edtPCSetPwd)
         binding.edtPCSetConfirmPwd.requestFocus()
      }
   }

   // Once the four digits are confirmed, hide the keyboard and move on to the submit button
   private fun onConfirmPasswordChanged(confirmPassword: String) {
      if (confirmPassword.length == 4) {
         requireActivity().hideKeyboardFrom(binding.edtPCSetConfirmPwd)
         // Focus goes to subtitleText because onClick treats that view as the submit control.
         binding.subtitleText.requestFocus()
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
   ): View {
      // attachToRoot is false because the fragment manager attaches the returned root itself.
      binding = LoginFormBinding.inflate(inflater,container,false)
      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      binding.edtPCSetPwd.requestFocus()
      activeProfile = PurpleSDK.activateProfile

      setupClickListeners()
      observeViewModel()

   }

   override fun onClick(v: View?) {
      // Branches by comparing the clicked view with the bound views. Clicks on any other view do
      // nothing.
      when (v) {
         binding.titleText -> {
            activityViewModel.backEvent.setValue(true)
         }

         binding.subtitleText -> {

            // Validate
            val password = binding.edtPCSetPwd.text.toString().trim()
            val confirmPassword = binding.edtPCSetConfirmPwd.text.toString().trim()

            if (password.isEmpty()) {
               activity?.let {
                  ToastUtils.showToast(it,
                     getString(AppResources.StringRes.enter_password)
                  )
               }
               return
            }

            if (confirmPassword.isEmpty()) {
               activity?.let {
                  ToastUtils.showToast(it,
                     getString(AppResources.StringRes.enter_confirm_password)
                  )
               }
               return
            }

            // A minimum is enforced, and without a profile the PIN must be exactly four digits.
            // Empty input was already rejected above, and the trimmed text is what is measured.
            if (password.length < 4 ||
               (activeProfile == null && !Regex("^[0-9]{4}$").matches(password))
            ) {
               // For example, with a profile "12345" and "ab12" pass this check but "123" fails.
               // Without a profile "12a4" and "12345" both fail the regex.
               activity?.let {
                  ToastUtils.showToast(it,
                     getString(AppResources.StringRes.password_min_length)
                  )
               }
               return
            }

            // Both sides were trimmed, so " 1234" and "1234" count as equal.
            if (password != confirmPassword) {
               activity?.let {
                  ToastUtils.showToast(it,
                     getString(AppResources.StringRes.password_not_match)
                  )
               }
               return
            }


            // On this path nothing else happens here. The loading indicator stays up until
            // observeViewModel receives a response.
            if (activeProfile != null) {
               showLoading()
               sharedViewModel.setParentalPassword(
                  password,
                  activeProfile!!.profileId,
                  activeProfile!!.uid
               )
               return
            }

            // Save using Prefs
            Prefs.putString(PrefKeys.KEY_PARENTAL_CONTROL_PWD, password)

            // The local path reports success right away, with no loading step and no remote call.
            ToastUtils.showToast(requireActivity(),
               requireActivity().resources.getString(AppResources.StringRes.password_set_successfully)
            )

            // This posts the same value as the remote success branch in observeViewModel.
            activityViewModel.navigateEvent.setValue(1)
         }

      }
   }

   private fun setupClickListeners() {
      binding.titleText.setOnClickListener(this)
      binding.subtitleText.setOnClickListener(this)
      binding.edtPCSetPwd.onTextChanged {
         onPasswordChanged(it)
      }
      binding.edtPCSetConfirmPwd.onTextChanged {
         onConfirmPasswordChanged(it)
      }
   }


   private fun observeViewModel() {

      // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. Every
      // emission hides the loading indicator, and a null value does nothing else.
      sharedViewModel.getSetPasswordResponse().observe(
         viewLifecycleOwner
      ) {
         hideLoading()
         // Any PSCloudError gives the same generic message, whatever its error code.
         if (it is PSCloudError) {
            it.errorCode
            ToastUtils.showToast(requireActivity(),
               resources.getString(AppResources.StringRes.something_went_wrong),
               Toast.LENGTH_SHORT
            )
         } else if (it != null) {
            ToastUtils.showToast(requireActivity(),
               requireActivity().resources.getString(AppResources.StringRes.password_set_successfully)
            )
            activityViewModel.navigateEvent.setValue(1)
         }
      }
   }


   companion object {
      @JvmStatic

      fun newInstance(): ParentalControlSetPasswordFragment {
         // Takes no arguments, so every instance starts with empty fields.
         return ParentalControlSetPasswordFragment()
      }
   }

   /**
    * Uses the lateinit binding, so calling this before onCreateView throws
    * UninitializedPropertyAccessException.
    */
   fun requestPasswordFocus() {
      binding.edtPCSetPwd.requestFocus()
   }
}
