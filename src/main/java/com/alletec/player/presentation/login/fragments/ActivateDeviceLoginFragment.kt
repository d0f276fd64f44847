/*
 * Builds a code field and a login button in code and hands the trimmed code to the activity-scoped
 * LoginViewModel. The loader shown on submit is hidden when loginCodeData posts; a PSError shows a
 * toast, any other reply sets refreshEvent for the host to route on.
 */
package com.alletec.player.presentation.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.ToastUtils
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.example.purpleiptv.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The device activation (login type 8): the activation code from the code server logs this device
 * in; its playlists then exist, and the code is kept for the next starts.
 */
class ActivateDeviceLoginFragment : BaseFragment() {
    /**
     * activityViewModel returns the host activity's instance, so the events set here reach the
     * host's observers.
     */
    private val viewModel: LoginViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val code = EditText(requireContext()).apply { setHint(R.string.login_activate_device) }
        val submit = TextView(requireContext(), null, 0, R.style.OptionText).apply { setText(R.string.login) }
        submit.setOnClickListener {
            // Trimmed first, so a code of only spaces counts as empty and is not sent.
            val text = code.text.trim().toString()
            if (text.isEmpty()) {
                ToastUtils.showToastRes(requireContext(), R.string.empty_code_message)
            } else {
                showLoading()
                viewModel.activateWithCode(text, getString(R.string.activation_label))
            }
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.color.dialog_background)
            addView(code)
            addView(submit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so no reply is handled while the view is gone.
        viewModel.loginCodeData().observe(viewLifecycleOwner) { result ->
            hideLoading()
            if (result is PSError) {
                ToastUtils.showToastRes(requireContext(), R.string.dns_code_error)
            } else {
                // Setting value directly needs the main thread, which is where LiveData observers
                // run.
                viewModel.refreshEvent().value = true
            }
        }
    }

    companion object {
        /**
         * Lets Java callers call newInstance() on the class itself.
         */
        @JvmStatic
        fun newInstance(): ActivateDeviceLoginFragment = ActivateDeviceLoginFragment()
    }
}
