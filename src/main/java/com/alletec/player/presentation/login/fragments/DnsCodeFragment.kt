/*
 * Collects a code in a text field, submits it through the LoginViewModel shared with the activity,
 * and moves the user on according to two LiveData results. onViewCreated sets up focus, the
 * keyboard action and the buttons, then subscribes to dnsResult and dnsCodeData. Pressing login
 * saves the code and calls submitCode with the isCodeMode argument. A successful dnsResult either
 * stores the SDK connection and starts a full fetch (code mode) or emits a route event carrying
 * the trimmed code, while dnsCodeData opens the live stream or starts a fetch and then always sets
 * the finish event.
 */
package com.alletec.player.presentation.login.fragments

import app.extensions.hideKeyboardFrom
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs
import config.BuildFlags
import constants.PrefKeys
import app.binding.DnsCodeBinding
import app.extensions.openStream
import app.extensions.startFetch
import app.extensions.ToastUtils
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DnsCodeFragment : BaseFragment(),
    View.OnClickListener {
    lateinit var binding: DnsCodeBinding

    // Shared with the hosting activity
    private val loginViewModel: LoginViewModel by activityViewModel()

    /**
     * Read lazily from the fragment arguments on first use; requireArguments throws if the
     * fragment was created without an arguments bundle, so instances should come from newInstance.
     */
    val isCodeMode: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_CODE_MODE)
    }

    companion object {
        private const val ARG_IS_CODE_MODE = "isCodeMode"

        @JvmStatic
        fun newInstance(isCodeMode: Boolean = false): DnsCodeFragment {
            val fragment = DnsCodeFragment()
            val args = bundleOf(ARG_IS_CODE_MODE to isCodeMode)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DnsCodeBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.edtLoginCode.requestFocus()

        if (sessionManager.isLoggedIn()) {
            onSessionActive()
        }

        // Keeps focus on the code field and hides the keyboard; returning true consumes the
        // action, so the default IME action does not run.
        val onActionListener = TextView.OnEditorActionListener { view, actionId, event ->
            binding.edtLoginCode.requestFocus()
            requireActivity().hideKeyboardFrom(binding.edtLoginCode)

            true
        }

        binding.edtLoginCode.setOnEditorActionListener(onActionListener)

        // Only non Google Play builds change the VPN button's visibility from the app config;
        // otherwise it keeps whatever the layout sets.
        if (!BuildFlags.isGooglePlay()) {
            binding.btnVPNConnect.isVisible = sessionManager.appConfig().is_vpn_on
        }


        setupClickListeners()
        observeViewModel()
    }

    private fun onSessionActive() {

    }

    private fun setupClickListeners() {
        binding.btnLogin.setOnClickListener(this)
        binding.btnVPNConnect.setOnClickListener(this)
    }

    private fun observeViewModel() {

        loginViewModel.dnsCodeData.observe(viewLifecycleOwner) { data ->
            hideLoading()
            // A positive value opens the live stream; zero or a negative value takes the fetch
            // path, for example 0 leads to a full refresh that jumps to the dashboard.
            if (data > 0) {
                activity?.let {
                    it.openStream(PSStreamType.LIVE)
                }
            } else {
                // Stores the day of the year, for example 32 on February 1, before the fetch
                // starts.
                Prefs.putInt(
                    PrefKeys.CurrentDate,
                    java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)
                )
                requireActivity().startFetch(FetchDataModel().apply {
                    fromMain = true
                    jumpToDashboard = true
                    refreshAll = true
                }, false)
            }
            loginViewModel.finishEvent().value = true
        }

        loginViewModel.dnsResult.observe(viewLifecycleOwner) { result ->
            AppLog.logWithTag(TAG, "dnsCodeData >> it=$result")
            // dnsResult is reset to null once a success is handled, so the value LiveData
            // redelivers to a new observer is skipped rather than routed again.
            if (result != null) {
                if (result is PSError) {
                    // Error code 3 is handed back to the view model instead of being shown
                    if (result.errorCode == 3) {
                        // The loading indicator is left showing here because retryLogin continues
                        // the same attempt.
                        loginViewModel.retryLogin()
                    } else {
                        hideLoading()
                        activity?.let {
                            ToastUtils.showToast(it, resources.getString(R.string.dns_code_error), Toast.LENGTH_SHORT)
                        }
                    }
                } else {
                    sessionManager.markLoggedIn()
                    hideLoading()
                    if (isCodeMode) {
                        // The non-null assertion throws if the SDK has no connection at this
                        // point.
                        sessionManager.saveConnection(PurpleSDK.connection!!)
                        Prefs.putInt(
                            PrefKeys.CurrentDate,
                            java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_YEAR)
                        )
                        requireActivity().startFetch(FetchDataModel().apply {
                            fromMain = true
                            jumpToDashboard = true
                            refreshAll = true
                        }, false)
                        loginViewModel.finishEvent().value = true
                    } else if (PurpleSDK.getCodeModeConfigurations().activateDevice) {
                        // Pass the entered code on to the next login step
                        loginViewModel.routeEvent().value = 8 to binding.edtLoginCode.text?.trim().toString()
                    } else {
                        // The route value differs from the activateDevice branch only in its
                        // number; both pass the trimmed code.
                        loginViewModel.routeEvent().value = 3 to binding.edtLoginCode.text?.trim().toString()
                    }
                    loginViewModel.dnsResult.value = null
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnLogin -> {
                val code = binding.edtLoginCode.text?.trim().toString()
                if (code.isNotEmpty()) {
                    showLoading()
                    // The code is persisted before the request, so it stays saved even if the
                    // submission fails.
                    sessionManager.saveDnsCode(code)
                    loginViewModel.submitCode(isCodeMode, code)
                } else {
                    Toast.makeText(
                        requireActivity(), requireActivity().resources.getString(R.string.empty_code_message), Toast.LENGTH_SHORT
                    ).show()
                }
            }
            binding.btnVPNConnect -> {
            }
        }
    }
}
