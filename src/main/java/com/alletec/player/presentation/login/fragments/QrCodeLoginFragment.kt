/*
 * Shows a login QR code and polls the server until it has been used to sign in. After the view is
 * created, the fragment asks the shared LoginViewModel to register a code. The registration
 * observer saves the SDK config, loads the QR image and starts polling. Each poll runs through the
 * main-thread handler 5 seconds after scheduling, and the login observer either finishes the
 * screen or schedules the next poll. The attempts counter is shared by both observers, the
 * runnable and the retry button. It limits how many polls run before the user must press retry.
 */
package com.alletec.player.presentation.login.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.purpleiptv.AppResources
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.alletec.player.presentation.base.BaseFragment
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs
import constants.PrefKeys
import app.binding.FragmentQrCodeLoginBinding
import app.extensions.ContextResources
import app.extensions.ContextResources.dp
import app.extensions.ToastUtils
import app.extensions.setTextSize
import java.util.Calendar
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class QrCodeLoginFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentQrCodeLoginBinding
    private val viewModel: LoginViewModel by activityViewModel()
    /**
     * Both values are filled from the saved app config after registration succeeds, and are empty
     * until then; qrCode is what each poll sends to checkQrLogin.
     */
    private var qrUrl = ""
    private var qrCode = ""

    /**
     * Bound to the main looper, so pollRunnable and the UI changes it triggers run on the UI
     * thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Zero means no polling is active. Registration and retry set it to 1, and each poll adds one.
     */
    private var attempts = 0

    // Counts the attempt and asks the server whether the QR code has been used to log in
    private val pollRunnable = object : Runnable {
        override fun run() {
            attempts++
            viewModel.checkQrLogin(qrCode = qrCode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrCodeLoginBinding.inflate(inflater, container, false)
        return binding.root // Inflate the layout for this fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the back button initial focus, so it can be reached without touch.
        binding.btnBack.requestFocus()

        // The tablet layout only shrinks text and changes the QR margins; the phone layout uses
        // the XML values unchanged.
        if (sessionManager.isTablet()) {
            applyLayout()
        }
        bindSteps()
        setClickListeners()
        observeViewModel()
        // The observers are attached first; the registration result then fills in the code and
        // starts polling.
        viewModel.generateQrCode()
    }

    private fun bindSteps() {
        binding.txtSteps.text = sessionManager.appConfig().qr_step
        setButtonState(enabled = false)
    }

    private fun setButtonState(enabled: Boolean) {
        if (enabled) {
            binding.btnRetry.alpha = 1.0f
            binding.btnRetry.isEnabled = true
        } else {
            binding.btnRetry.alpha = 0.30f
            binding.btnRetry.isEnabled = false
        }
    }

    private fun setClickListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnRetry.setOnClickListener(this)
    }

    private fun applyLayout() {
        binding.txtSteps.setTextSize(11)
        binding.txtScanQr.setTextSize(17)
        binding.txtScanQrMsg.setTextSize(12)
        ContextResources.applyMaxWidth(binding.txtSteps, 750)

        val params = binding.layoutQr.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = dp(140)
        params.bottomMargin = dp(135)
        binding.layoutQr.layoutParams = params
    }

    // Observe data from ViewModel
    private fun observeViewModel() {
        // Any Int means the login succeeded. Any other non-null value counts as a failed check.
        viewModel.loginResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            when (it) {
                is Int -> {
                    attempts = 0
                    clearScreenState()
                    // Stores today's day of year, so other code can compare it with a later date.
                    Prefs.putInt(PrefKeys.CurrentDate, Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                    // Cancels any queued poll before leaving, so no check runs after this screen
                    // closes.
                    handler.removeCallbacks(pollRunnable)
                    requireActivity().onBackPressed()
                    viewModel.refreshEvent().value = true
                }

                else -> {
                    // Keeps polling only while a series is active and below RETRY_COUNT. For
                    // example, if RETRY_COUNT were 3, registration sets attempts to 1, then checks
                    // run at 2 and 3, and at 3 the retry button is enabled.
                    if (attempts != 0 && attempts < AppConstants.RetryConstants.RETRY_COUNT) {
                        schedulePoll(1)
                    } else {
                        attempts = 0
                        setButtonState(enabled = true)
                    }
                }
            }
            // Clears the consumed result, so a recreated view does not replay it; the null check
            // above skips the cleared value.
            viewModel.loginResult.value = null
        }

        viewModel.qrRegisterResult.observe(viewLifecycleOwner) {
            AppLog.logWithTag(TAG, "qrCodeRegister >> it=$it")
            if (it == null) {
                hideLoading()
                Toast.makeText(
                    requireActivity(),
                    requireActivity().resources.getString(AppResources.StringRes.generic_error),
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@observe
            }
            if (it is PSError) {
                hideLoading()
                val context = activity
                // Error code 2 gets its own QR registration message; every other code shows the
                // generic error.
                when (it.errorCode) {
                    2 -> {
                        if (context != null) {
                            ToastUtils.showToastRes(context, AppResources.StringRes.qr_register_error)
                        }
                    }

                    else -> {
                        if (context != null) {
                            ToastUtils.showToastRes(context, AppResources.StringRes.generic_error)
                        }
                    }
                }
                return@observe
            }
            // Resets the counter for the new code before the increment below starts a fresh
            // series.
            attempts = 0
            val config = PurpleSDK.config
            sessionManager.saveConfig(config!!)
            qrUrl = sessionManager.appConfig().qrUrl
            qrCode = sessionManager.appConfig().qrCode

            AppLog.logWithTag(TAG, "setObserver: qr code :: $qrCode :: $qrUrl")

            // Requests the image from the qrserver.com generator, with qrUrl and qrCode joined as
            // the encoded data, at 250x250.
            Glide.with(binding.ivQrCode)
                .load("https://api.qrserver.com/v1/create-qr-code/?size=250x250&data=$qrUrl$qrCode")
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure itself; the progress bar
                        // stays visible.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Swaps the spinner for the image only once it has loaded.
                        binding.progressBar.visibility = View.GONE
                        binding.ivQrCode.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(binding.ivQrCode)
            binding.tvQrCode.text = qrCode

            // Sets attempts to 1, so schedulePoll queues the first check.
            attempts++
            schedulePoll(2)
        }
    }

    /**
     * Queues one poll 5 seconds ahead while attempts is between 1 and RETRY_COUNT, and keeps retry
     * disabled meanwhile. Otherwise it enables retry and queues nothing.
     */
    private fun schedulePoll(from: Int) {
        if (attempts != 0 && attempts < AppConstants.RetryConstants.RETRY_COUNT) {
            setButtonState(false)
            handler.postDelayed(pollRunnable, 5000)
        } else {
            setButtonState(true)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.btnBack -> {
                clearScreenState()
                handler.removeCallbacks(pollRunnable)
                requireActivity().onBackPressed()
                viewModel.refreshEvent().value = true
            }

            binding.btnRetry -> {
                // Starts a new series with the same code. The QR code is not registered again.
                attempts = 1
                setButtonState(enabled = false)
                schedulePoll(3)
            }
        }
    }

    override fun onDestroyView() {
        // Removes any pending poll, so the runnable cannot call the view model after the view is
        // gone.
        handler.removeCallbacks(pollRunnable)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): QrCodeLoginFragment = QrCodeLoginFragment()
    }
}
