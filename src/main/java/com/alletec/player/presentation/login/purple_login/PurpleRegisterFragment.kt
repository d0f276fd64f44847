/*
 * Registers a new user: the five text fields are checked in a fixed order, and when all pass a
 * loading state is shown and the login view model is asked to register. The result comes back
 * through the view model's auth user data, observed for the view's lifetime. An error object or
 * null hides the loading state and shows a toast, while any other value stores today's day of year
 * and builds an email dialog whose listener reopens login. The binding is set in onCreateView and
 * used by both the click handlers and the observer.
 */
package com.alletec.player.presentation.login.purple_login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.example.purpleiptv.AppResources
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs
import app.binding.FetchFlowSource
import app.dialogs.EmailDialog
import app.extensions.isValidEmail
import app.extensions.openLoginWithMode
import app.extensions.ViewUtils.setOnClick
import app.extensions.ToastUtils
import constants.PrefKeys
import java.util.Calendar

class PurpleRegisterFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the register request and its observed result belong to this
     * screen rather than the host activity.
     */
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: FetchFlowSource

    companion object {
        @JvmStatic
        fun create(): PurpleRegisterFragment = PurpleRegisterFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FetchFlowSource.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        setOnClick(binding.btnSubmit) {
            // Each field is trimmed, so input made only of spaces counts as empty.
            val email = binding.emailInput.text?.trim().toString()
            val password = binding.passwordInput.text?.trim().toString()
            // Declared as CharSequence but holds a String, so the later != compares contents.
            val confirmPassword: CharSequence = binding.confirmPasswordInput.text?.trim().toString()
            val firstName = binding.firstNameInput.text?.trim().toString()
            val lastName = binding.lastNameInput.text?.trim().toString()

            // Only the first failing check is reported; with an empty first name and a bad email,
            // only the first-name toast appears.
            when {
                firstName.isEmpty() -> activity?.let { ToastUtils.showToast(it, getString(AppResources.StringRes.first_name_required)) }
                lastName.isEmpty() -> activity?.let { ToastUtils.showToast(it, getString(AppResources.StringRes.last_name_required)) }
                email.isEmpty() -> activity?.let { ToastUtils.showToast(it, getString(AppResources.StringRes.email_required)) }
                // The format is checked only after emptiness, so a blank email gets the required
                // message instead.
                !email.isValidEmail -> activity?.let { ToastUtils.showToast(it, getString(AppResources.StringRes.invalid_email)) }
                password.isEmpty() -> activity?.let { ToastUtils.showToast(it, getString(AppResources.StringRes.password_required)) }
                confirmPassword.isEmpty() -> activity?.let { ToastUtils.showToast(it, getString(AppResources.StringRes.confirm_password_required)) }
                // Reached only when both passwords are non-empty.
                confirmPassword != password -> activity?.let { ToastUtils.showToast(it, getString(AppResources.StringRes.password_mismatch)) }

                else -> {
                    // Every branch of the observer hides this again.
                    showLoading()
                    viewModel.register(firstName, lastName, email, password)
                }
            }
        }
        setOnClick(binding.btnAppLogin) {
            activity?.openLoginWithMode(true, 6)
        }
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed and the
        // binding is not read after that.
        viewModel.authUserData().observe(viewLifecycleOwner) {
            if (it != null) {
                // Any non-null value that is not a PSCloudError is treated as success.
                if (it is PSCloudError) {
                    hideLoading()
                    AppLog.logWithTag(TAG, "setObserver: authUserData   ---------------------------->>>>>  status=${viewLifecycleOwner.lifecycle.currentState} it=${it}")

                    // registration failed: show the error message
                    activity?.let { host -> ToastUtils.showToast(host, it.errorMsg ?: resources.getString(AppResources.StringRes.generic_error), 0) }
                } else {
                    hideLoading()

                    // registration succeeded: store the current day of the year,
                    // then show the email dialog, which opens the home screen
                    Prefs.putInt(PrefKeys.CurrentDate, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));

                    activity?.let { host ->
                        EmailDialog.EmailDialogBuilder()
                            .withEmail(binding.emailInput.text.toString().trim())
                            .withOnEmailListener {
                                activity?.openLoginWithMode(true, 6)
                            }
                            .withOnClickListener {
                                // no-op
                            }
                            .create(host)
                    }
                }
            } else {
                // A null result counts as a failure.
                hideLoading()
                activity?.let { ToastUtils.showToast(it, resources.getString(AppResources.StringRes.generic_error)) }
            }
        }
    }
}
