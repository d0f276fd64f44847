/*
 * Reads the ID and PIN from the inflated binding, passes them to the activity-scoped
 * LoginViewModel and waits on its registerResult. A successful reply and the back button both
 * leave through openLoginWithMode(true, 6).
 */
package com.alletec.player.presentation.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentUserIdPinRegisterBinding
import app.extensions.ToastUtils
import app.extensions.openLoginWithMode
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.example.purpleiptv.R
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The user-id/PIN registration (login type 7, the user-id/PIN form's switch): the code server
 * registers the user ID and PIN, then the user-id/PIN login form opens for them. A taken ID gets
 * its error.
 */
class UserIdPinRegisterFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView, so it must not be read before then.
     */
    private lateinit var binding: FragmentUserIdPinRegisterBinding
    private val viewModel: LoginViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserIdPinRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtRegisterId.requestFocus()
        binding.btnRegister.setOnClickListener(this)
        binding.btnBackToLogin.setOnClickListener(this)
        viewModel.registerResult.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            hideLoading()
            // Clearing the shared value keeps the same reply from being handled again when a new
            // view starts observing this activity-scoped LiveData.
            viewModel.registerResult.value = null
            if (result is PSError) {
                // Error code 3 gets the ID-taken message; every other error the generic one.
                ToastUtils.showToastRes(requireContext(), if (result.errorCode == 3) R.string.user_id_taken else R.string.we_could_not_validate_your_account)
            } else {
                ToastUtils.showToastRes(requireContext(), R.string.user_id_registered)
                requireActivity().openLoginWithMode(true, 6)
            }
        }
    }

    /**
     * One listener serves both buttons, told apart by the clicked view; other views are ignored.
     */
    override fun onClick(v: View?) {
        if (v == binding.btnBackToLogin) {
            requireActivity().openLoginWithMode(true, 6)
        } else if (v == binding.btnRegister) {
            val userId = binding.edtRegisterId.text.trim().toString()
            val pin = binding.edtRegisterPin.text.trim().toString()
            // Both fields are trimmed first, so spaces alone count as empty.
            if (userId.isEmpty() || pin.isEmpty()) {
                ToastUtils.showToastRes(requireContext(), R.string.please_enter_your_login_credentials)
            } else {
                showLoading()
                viewModel.registerUserIdPin(userId, pin)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserIdPinRegisterFragment = UserIdPinRegisterFragment()
    }
}
