/*
 * Collects a user ID and PIN, passes them to a shared login view model, and reacts to the login
 * result with a toast or by leaving the screen. onCreateView must set binding first, because every
 * other method reads it; onViewCreated then wires the editor actions, the result observer and the
 * click listeners. Taps on cancel, switch and login either post events to the view model or start
 * a login. The view model sends loginResult back here, and finishEvent, routeEvent and
 * refreshEvent carry actions out to whatever observes them.
 */
package com.alletec.player.presentation.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.Prefs
import constants.PrefKeys
import app.binding.FragmentUserIdPinLoginBinding
import app.extensions.ToastUtils
import app.extensions.hideKeyboardFrom
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Calendar
import kotlin.jvm.JvmStatic

class UserIdPinLoginFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentUserIdPinLoginBinding
    /**
     * Resolved by Koin in the hosting activity's scope, so it outlives this fragment's view and
     * keeps its events there.
     */
    private val viewModel : LoginViewModel by activityViewModel()

    private fun setEditorActionListeners() {
        // Any editor action keeps focus on this field and hides the keyboard; returning true marks
        // the action as consumed.
        binding.edtLoginId.setOnEditorActionListener { v, actionId, event ->
            binding.edtLoginId.requestFocus()
            requireActivity().hideKeyboardFrom(binding.edtLoginId)
            true
        }
        binding.edtLoginPwd.setOnEditorActionListener { v, actionId, event ->
            binding.edtLoginPwd.requestFocus()
            requireActivity().hideKeyboardFrom(binding.edtLoginPwd)
            true
        }
    }

    private fun observeResults() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and the
        // RESUMED check also drops results that arrive while the screen is paused.
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (result != null) {
                    if (result is PSError) {
                        hideLoading()
                        // Error code 8 shows the invalid-credentials message, and any other
                        // PSError shows the generic validation failure.
                        if (result.errorCode == 8) {
                            activity?.let {
                                ToastUtils.showToast(it, resources.getString(R.string.invalid_userid_or_password), Toast.LENGTH_SHORT)
                            }
                        } else {
                            activity?.let {
                                ToastUtils.showToast(it, resources.getString(R.string.we_could_not_validate_your_account), Toast.LENGTH_SHORT)
                            }
                        }
                    } else {
                        hideLoading()
                        // On success it saves today's day of year (1 to 366), pops this screen,
                        // then sets refreshEvent to true.
                        Prefs.putInt(PrefKeys.CurrentDate, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                        requireActivity().onBackPressed()
                        viewModel.refreshEvent().value = true
                    }
                } else {
                    // A null result gets the same generic message as a non-8 error.
                    hideLoading()
                    Toast.makeText(requireActivity(), resources.getString(R.string.we_could_not_validate_your_account), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    private fun initData() {
    }

    private fun setClickListeners() {
        binding.btnLogin.setOnClickListener(this)
        binding.btnSwitch.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentUserIdPinLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the user ID field focus first, before any listeners are attached.
        binding.edtLoginId.requestFocus()
        setEditorActionListeners()
        observeResults()
        initData()
        setClickListeners()
    }

    companion object {
        @JvmStatic
        fun create(): UserIdPinLoginFragment {
            return UserIdPinLoginFragment()
        }
    }

    override fun onClick(v: View?) {
        // The tapped view is matched against each binding button, and a view that matches none
        // does nothing.
        if(v == binding.btnCancel){
            viewModel.finishEvent().value = true
        } else if(v == binding.btnSwitch){
            // Posts the pair (7, "") to routeEvent, with an empty string as the second element.
            viewModel.routeEvent().value = 7 to ""
        } else if(v == binding.btnLogin){
            val userId = binding.edtLoginId.text?.trim().toString()
            val password = binding.edtLoginPwd.text?.trim().toString()
            // Both trimmed values must be non-empty. The credentials are written to Prefs before
            // the login call, so they stay saved even if the login fails.
            if (userId.isNotEmpty() && password.isNotEmpty()) {
                Prefs.putString(PrefKeys.LoginUserId, userId)
                Prefs.putString(PrefKeys.LoginUserPin, password)
                // This loading indicator is hidden again in each branch of the result observer.
                showLoading()
                viewModel.login(userId, password)
            } else {
                Toast.makeText(requireActivity(), requireActivity().resources.getString(R.string.please_enter_your_login_credentials), Toast.LENGTH_SHORT).show()
            }
        }
    }

}
