/*
 * Lets the user change the parental-control PIN through three fields (old, new and confirm) and a
 * Save button. When the view is created, it focuses the old-PIN field, asks the SDK database for
 * the active profile, wires the listeners and starts observing the password ViewModel's result.
 * Pressing Save checks the fields against the profile's PIN and sends the change through
 * SetPasswordViewModel. If no profile has been stored, it checks against the PIN kept in Prefs and
 * overwrites that PIN directly. Results reach the activity-scoped ParentalControlViewModel by
 * setting navigateEvent to 1 on success or backEvent to true on back.
 */
package com.alletec.player.presentation.setting.parental_control

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.ParentalControlChangePasswordBinding
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import com.alletec.player.presentation.shared.viewmodels.SetPasswordViewModel
import com.alletec.player.utils.Prefs
import constants.PrefKeys
import app.extensions.ToastUtils.showToast
import app.extensions.hideKeyboardFrom
import app.extensions.onTextChanged
import com.example.purpleiptv.AppResources
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ParentalControlChangePasswordFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set only by the getActivateProfile callback. While it is null, a Save press takes the Prefs
     * branch of onClick.
     */
    private var activeProfile: UserProfileModel? = null
    private lateinit var binding: ParentalControlChangePasswordBinding
    /**
     * Scoped to the activity through ownerProducer, so any fragment of the same activity that asks
     * for this type gets the same instance and the same result LiveData.
     */
    val passwordViewModel: SetPasswordViewModel by activityViewModel(ownerProducer = {
        this.requireActivity()
    })
    private val sharedViewModel: ParentalControlViewModel by activityViewModel(ownerProducer = {
        this.requireActivity()
    })

    companion object {
        @JvmStatic
        fun newInstance(): ParentalControlChangePasswordFragment {
            return ParentalControlChangePasswordFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ParentalControlChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtOldPwd.requestFocus()
        // The profile arrives through this callback. Until storeActiveProfile has run, Save
        // validates against Prefs rather than against a profile.
        PurpleSDK.db.userProfile().getActivateProfile {
            storeActiveProfile(it)
        }
        setupListeners()

        // Observing here relies on viewLifecycleOwner, which exists only once the view has been
        // created.
        observeResult()
    }

    private fun storeActiveProfile(model: UserProfileModel?) {
        activeProfile = model
    }

    /**
     * Touches the lateinit binding, so calling it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun focusOldPassword() {
        binding.edtOldPwd.requestFocus()
    }

    private fun setupListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        
        // Move focus to the next field once a 4-digit PIN is entered
        binding.edtOldPwd.onTextChanged { text ->
            onOldPasswordChanged(text)
        }
        binding.edtNewPwd.onTextChanged { text ->
            onNewPasswordChanged(text)
        }
        binding.edtConfirmNewPwd.onTextChanged { text ->
            onConfirmPasswordChanged(text)
        }
    }
    
    /**
     * Acts only when the text is exactly four characters long. For example, typing "1234" hides
     * the keyboard and moves focus to the new-PIN field, but a fifth character does nothing more.
     */
    private fun onOldPasswordChanged(text: String) {
        if (text.length == 4) {
            requireActivity().hideKeyboardFrom(binding.edtOldPwd)
            binding.edtNewPwd.requestFocus()
        }
    }
    
    private fun onNewPasswordChanged(text: String) {
        if (text.length == 4) {
            requireActivity().hideKeyboardFrom(binding.edtNewPwd)
            binding.edtConfirmNewPwd.requestFocus()
        }
    }
    
    private fun onConfirmPasswordChanged(text: String) {
        if (text.length == 4) {
            requireActivity().hideKeyboardFrom(binding.edtConfirmNewPwd)
            binding.btnSave.requestFocus()
        }
    }

    private fun observeResult() {
        // Tied to the view's lifecycle, so emissions stop once the view is destroyed.
        passwordViewModel.getSetPasswordResponse().observe(viewLifecycleOwner){
            handleResult(it)
        }
    }

    /**
     * A null result only hides the loading indicator, a PSCloudError shows a failure toast, and
     * any other non-null value counts as success.
     */
    private fun handleResult(result: Any?) {
        if (result != null){
            if (result is PSCloudError){
                hideLoading()
                // The only branch is else, so every error code maps to the same failure message.
                val msg = when(result.errorCode){

                    else ->{
                        resources.getString(AppResources.StringRes.password_change_failed)
                    }
                }
                showToast(requireActivity(), msg, 0)
            }else{
                hideLoading()
                showToast(requireActivity(), getString(AppResources.StringRes.password_changed))
                // Tells the shared ViewModel that the change succeeded and the screen can move on.
                sharedViewModel.navigateEvent.value =1
            }
        }else{
            hideLoading()
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.btnBack){
            sharedViewModel.backEvent.value = true
        }else if (v == binding.btnSave){
            // Trimming makes input such as " 1234 " compare as "1234" in every check below.
            val oldPwd = binding.edtOldPwd.text?.trim().toString()
            val newPwd = binding.edtNewPwd.text?.trim().toString()
            val confirmPwd = binding.edtConfirmNewPwd.text?.trim().toString()
            // Taken from the SDK's activateProfile, not from activeProfile, and it falls back to
            // an empty string. The old-PIN check reads activeProfile, while the same-as-old check
            // reads this value.
            val parentalPwd = PurpleSDK.activateProfile?.parentalPin?:""
            val profile = activeProfile
            // The checks run in order, and only the first one that fails is shown as a toast.
            if (profile != null){
                // Validate input
                if(oldPwd.isEmpty() || newPwd.isEmpty() || confirmPwd.isEmpty()){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.fill_all_fields), Toast.LENGTH_SHORT).show()
                }
                else if(oldPwd != activeProfile?.parentalPin){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.old_password_incorrect), Toast.LENGTH_SHORT).show()
                }
                else if(newPwd == parentalPwd){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.new_password_same_as_old), Toast.LENGTH_SHORT).show()
                }
                else if(newPwd != confirmPwd){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.passwords_do_not_match), Toast.LENGTH_SHORT).show()
                }
                else{
                    // The loading indicator stays up until handleResult receives the ViewModel's
                    // emission.
                    showLoading()
                    // Uses the local profile so that the value which passed the null check is the
                    // one sent, together with its profileId and uid.
                    passwordViewModel.setParentalPassword(newPwd,profile.profileId,profile.uid)

                }
            }else{
                // Validate input
                if(oldPwd.isEmpty() || newPwd.isEmpty() || confirmPwd.isEmpty()){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.fill_all_fields), Toast.LENGTH_SHORT).show()
                }
                else if(oldPwd != Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.old_password_incorrect), Toast.LENGTH_SHORT).show()
                }
                else if(newPwd == Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.new_password_same_as_old), Toast.LENGTH_SHORT).show()
                }
                // The unlock screen takes only a four-digit PIN.
                else if(!Regex("^[0-9]{4}$").matches(newPwd)){
                    // A value like "0123" passes the pattern, while "123", "12345" or "12a4" end
                    // up here.
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.password_min_length), Toast.LENGTH_SHORT).show()
                }
                else if(newPwd != confirmPwd){
                    Toast.makeText(requireActivity(),requireActivity().resources.getString(AppResources.StringRes.passwords_do_not_match), Toast.LENGTH_SHORT).show()
                }
                else{
                    // Store the new password
                    Prefs.putString(PrefKeys.KEY_PARENTAL_CONTROL_PWD, newPwd)
                    // This branch makes no ViewModel request and shows no loading indicator or
                    // success toast; it signals navigation right after saving.
                    sharedViewModel.navigateEvent.value =1
                }
            }

        }
    }


}
