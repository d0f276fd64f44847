/*
 * Shows a device key and device identifier for login, sends a login request as soon as the view is
 * created, and retries when it fails. onViewCreated fills the fields, creating and storing a key
 * if none is saved. It then starts observing loginResult and sends the first request. An Int
 * result posts a refresh event. Any other result schedules another request five seconds later,
 * until attemptCount reaches RETRY_COUNT; then the title text is enabled as a manual retry. The
 * runnable, the observer and onClick share attemptCount, and the pending runnable is removed on
 * skip and on destroy.
 */
package com.alletec.player.presentation.login.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.binding.ListItemTextBinding
import app.extensions.ContextResources
import app.extensions.setTextSize
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.Prefs
import config.BuildFlags
import constants.PrefKeys
import java.security.SecureRandom
import kotlin.jvm.JvmStatic
import kotlin.random.asKotlinRandom
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MacKeyLoginFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: ListItemTextBinding

    private val viewModel: LoginViewModel by activityViewModel()

    private var deviceKey: String = ""
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Number of login requests in the current round; the observer and scheduleRetry stop retrying
     * once it reaches RETRY_COUNT.
     */
    private var attemptCount = 0

    // Counts the attempt and sends the login request again
    private val retryRunnable = Runnable {
        // Incremented before the request, so the observer's check already includes this attempt.
        attemptCount++
        viewModel.login(
            userName = "1234",
            password = resources.getString(R.string.apk)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListItemTextBinding.inflateWithGroup(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Drops any queued retry so no login request fires after the fragment is destroyed.
        handler.removeCallbacks(retryRunnable)
        super.onDestroy()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnMacKeySkip.requestFocus()

        if (sessionManager.useCompactLayout()) {
            applyLayoutScaling()
        }

        populateFields()
        bindClickListeners()
        observeViewModel()

        // Read after populateFields, so a key generated there is picked up.
        deviceKey = Prefs.getString(PrefKeys.KEY_LOGIN_WITH_MAC_DEVICE_KEY)

        // The first request counts as attempt 1; observeViewModel runs before it, so its result
        // has an observer.
        attemptCount++
        viewModel.login(
            userName = "1234",
            password = resources.getString(R.string.apk)
        )
    }

    private fun populateFields() {
        binding.txtSteps.text = sessionManager.appConfig().settings.mackey_step

        if (Prefs.getString(PrefKeys.KEY_LOGIN_WITH_MAC_DEVICE_KEY).isEmpty()) {
            // The range is inclusive, so the key is a number from 1001 to 9999. It is stored once
            // and reused on later visits.
            Prefs.putString(PrefKeys.KEY_LOGIN_WITH_MAC_DEVICE_KEY, (1001..9999).random(SecureRandom().asKotlinRandom()).toString())
        }

        binding.txtDeviceKey.text = Prefs.getString(PrefKeys.KEY_LOGIN_WITH_MAC_DEVICE_KEY)
        binding.txtDeviceId.text = com.dorvobex.purplesdk.sdkcore.PurpleSDK.macAddress

        if (!BuildFlags.isSkipAllowed()) {
            binding.btnMacKeySkip.visibility = android.view.View.GONE
        }

        // The title text acts as the manual retry control and stays disabled until automatic
        // retries run out.
        setButtonEnabled(false)
    }

    private fun bindClickListeners() {
        binding.btnMacKeySkip.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    private fun applyLayoutScaling() {
        binding.txtSteps.setTextSize(11)
        binding.txtDeviceId.setTextSize(17)
        binding.txtDeviceIdTitle.setTextSize(13)
        binding.txtDeviceKey.setTextSize(17)
        binding.txtDeviceKeyTitle.setTextSize(13)
        ContextResources.applyMaxWidth(binding.txtSteps, 750)
        (binding.divider.layoutParams as android.view.ViewGroup.MarginLayoutParams).apply {
            topMargin = ContextResources.dp(140)
            bottomMargin = ContextResources.dp(135)
        }.also { binding.divider.layoutParams = it }
    }

    private fun observeViewModel() {
        viewModel.loginResult.observe(viewLifecycleOwner) { result ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && result != null) {
                if (result is Int) {
                    viewModel.refreshEvent().postValue(true)
                } else {
                    // Example: with RETRY_COUNT 3, attempts 1 and 2 schedule a retry. At 3 the
                    // counter resets to 0 and the title is enabled.
                    if (attemptCount != 0 && attemptCount < AppConstants.RetryConstants.RETRY_COUNT) {
                        scheduleRetry(1)
                    } else {
                        attemptCount = 0
                        setButtonEnabled(true)
                    }
                }
                // Clears the result so it is not handled twice; the null that follows is skipped
                // by the check above.
                viewModel.loginResult.postValue(null)
            }
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            binding.titleText.alpha = 1.0f
            binding.titleText.isEnabled = true
        } else {
            binding.titleText.alpha = 0.3f
            binding.titleText.isEnabled = false
        }
    }

    fun scheduleRetry(trigger: Int) {
        Prefs.setBoolean(PrefKeys.KEY_LOGIN_WITH_MAC_AND_KEY, false)
        if (attemptCount != 0 && attemptCount < AppConstants.RetryConstants.RETRY_COUNT) {
            setButtonEnabled(false)
            // After five seconds the runnable raises attemptCount and sends the request again.
            handler.postDelayed(retryRunnable, 5000L)
        } else {
            setButtonEnabled(true)
        }
    }

    override fun onClick(view: android.view.View?) {
        if (view == binding.btnMacKeySkip) {
            hideLoading()
            handler.removeCallbacks(retryRunnable)
            requireActivity().onBackPressed()
            viewModel.finishEvent().postValue(true)
        } else if (view == binding.titleText) {
            // Setting the count to 1 lets scheduleRetry pass its check and queue one delayed
            // attempt, which raises the count to 2.
            attemptCount = 1
            setButtonEnabled(false)
            scheduleRetry(3)
        }
    }

    companion object {
        @JvmStatic
        fun create(): MacKeyLoginFragment = MacKeyLoginFragment()
    }
}
