/*
 * Runs the app's startup screen: it plays or skips an intro video, optionally sends the user
 * through onboarding, then fetches remote config and uses it to set SDK base URLs, layout and
 * branding. After config it may log in with stored credentials, show a one-time agreement, or
 * check activation, and finally route to home, login, layout selection or a code-mode login
 * screen. Routing works from stored playlists, saved connections and Xstream user info, read
 * through asynchronous SDK database callbacks. Companion functions act as those callbacks and
 * receive the activity explicitly. They share the launched, paused and privacyOpened flags, Prefs,
 * and a Ref holder passed down the callback chain.
 */
package com.alletec.player.presentation.splash

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.example.purpleiptv.R
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel
import com.dorvobex.purplesdk.sdknums.PSCodeModeConfigurations
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.alletec.player.common.DeviceInfo
import com.alletec.player.presentation.onboarding.OnBoardingActivity
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs
import com.alletec.player.utils.startSession
import config.BuildFlags
import constants.PrefKeys
import app.extensions.ContextResources
import app.extensions.isEmptyOrNull
import app.extensions.isEmptyOrNullText
import app.extensions.setTextSize
import app.extensions.openLoginScreen
import app.extensions.openHome
import app.extensions.openLayoutSelection
import app.extensions.openLogin
import app.extensions.openLoginWithMode
import app.extensions.ToastUtils
import app.base.BaseActivity
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.ActivitySplashBinding
import app.dialogs.CommonDialog
import java.util.ArrayList

// ──────────────────────────────────────────────────────────────────────────────
// SplashActivity — Entry point. Orchestrates: video → branding → onboarding →
// language → activation → playlist routing → dashboard.
// ──────────────────────────────────────────────────────────────────────────────
class SplashActivity : BaseActivity() {

    // ── View Binding ────────────────────────────────────────────────────────

    lateinit var binding: ActivitySplashBinding

    // ── Lifecycle Guards ─────────────────────────────────────────────────────

    @JvmField var launched: Boolean = false

    /**
     * Set when the privacy policy or terms page is opened in a browser; onResume checks it so that
     * coming back from that page does not start the splash flow again.
     */
    @JvmField var privacyOpened: Boolean = false

    /**
     * Set in onPause. Together with launched it lets onResume start the flow directly when the app
     * was backgrounded before the video handlers ran.
     */
    @JvmField
    var paused: Boolean = false


    // ── ViewModels ───────────────────────────────────────────────────────────

    private val loginViewModels: LoginViewModel by viewModel()
    /**
     * Its LiveData is observed in observeViewModels, and companion callbacks call its fetchConfig,
     * loginWithCredentials and loginWithCode.
     */
    val splashViewModel: SplashViewModel by viewModel()

    // Native player libraries
    init {
        // Runs in the instance initializer, so it runs each time a SplashActivity is constructed.
        // System.loadLibrary throws UnsatisfiedLinkError if either library is absent from the APK,
        // and that fails construction.
        System.loadLibrary("ijkjni")
        System.loadLibrary("vlcffmpeg")
    }

    // ── Onboarding Launcher ───────────────────────────────────────────────────

    var intentLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onStartupResult(this, result)
        }

    /**
     * Chooses between video and no video. The main flavor always plays the bundled video. Other
     * flavors play it only when the saved config's show_intro_video is true. Every path ends by
     * either launching onboarding or calling startSplashFlow.
     */
    private fun setupSplashScreen() {
        // Hides the agreement group and the loader so that only the video or logo shows at first;
        // later steps make them visible.
        this.binding.grpIAgree.setVisibility(View.GONE)
        this.binding.splashLoader.setVisibility(View.GONE)
        if (!BuildFlags.isMainFlavor()) {
            if (this.prefs.appConfig().show_intro_video) {
                this.binding.videoView.setVisibility(View.VISIBLE)
                this.binding.videoView.setVideoURI(
                    Uri.parse(
                        ((("android.resource://" + this.packageName).toString() + "/") + R.raw.splash_video)
                    )
                )
                this.binding.videoView.start()
                // Completion and error both run the same onboarding-or-flow decision, so a video
                // that cannot play still moves startup forward.
                this.binding.videoView.setOnCompletionListener(MediaPlayer.OnCompletionListener { player: MediaPlayer? ->
                    onIntroCompleted(
                        this,
                        player
                    )
                })
                this.binding.videoView.setOnErrorListener(
                    MediaPlayer.OnErrorListener { player: MediaPlayer?, what: Int, extra: Int ->
                        onIntroError(
                            this,
                            player,
                            what,
                            extra
                        )
                    })
            } else {
                this.binding.videoView.setVisibility(View.GONE)
                // Onboarding is needed when no device type is stored or the default language has
                // not been chosen. With no video to wait for, it is delayed by 1000 ms here.
                if (Prefs.getString(PrefKeys.KEY_DEVICE_TYPE)
                        .isEmpty() || !Prefs.getBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE)
                ) {
                    scheduleStart(1000L)
                } else {
                    startSplashFlow()
                }
            }
        } else {
            this.binding.videoView.setVisibility(View.VISIBLE)
            // Main-flavor branch: show_intro_video is not consulted, and the video always plays.
            val sb = StringBuilder()
            this.binding.videoView.setVideoURI(
                Uri.parse(
                    sb.append("android.resource://").append(packageName).append("/")
                        .append(R.raw.splash_video).toString()
                )
            )
            this.binding.videoView.start()

            // Main-flavor handlers; they match the intro handlers except that onVideoError starts
            // onboarding with no delay.
            this.binding.videoView.setOnCompletionListener(MediaPlayer.OnCompletionListener { player: MediaPlayer? ->
                onVideoCompleted(
                    this,
                    player
                )
            })
            this.binding.videoView.setOnErrorListener(
                MediaPlayer.OnErrorListener { player: MediaPlayer?, what: Int, extra: Int ->
                    onVideoError(
                        this,
                        player,
                        what,
                        extra
                    )
                })
        }
    }

    /**
     * Sets launched before anything else so that onResume will not start the flow a second time.
     * Observers are registered before fetchConfig is called, and the config result then drives the
     * rest of startup through onConfigLoaded.
     */
    private fun startSplashFlow() {
        this.launched = true
        // Copies the SDK's current connection into Prefs when one exists, so later reads of
        // prefs.connectionInfo() see it.
        val connectionModel: ConnectionInfoModel? = PurpleSDK.connection
        if (connectionModel != null) {
            this.prefs.saveConnection(connectionModel)
        }
        observeViewModels()
        splashViewModel.fetchConfig()
        this.prefs.startSession()
        // A stored device type means onboarding already happened, so the session hook runs at
        // once. Otherwise it runs only from onStartupResult.
        if (Prefs.getString(PrefKeys.KEY_DEVICE_TYPE).length > 0) {
            onSessionReady()
        }
    }


    fun onSessionReady() {

    }

    /**
     * Shows the first-run agreement. The checkbox starts checked, so Accept is enabled and focused
     * at once; onAgreeChanged toggles it afterwards. Accepting continues into checkActivation
     * through onAcceptClick.
     */
    fun showAgreement() {
        // On compact layouts the logo, exit button and content area are shrunk and shifted using
        // dp values converted to pixels.
        if (this.prefs.useCompactLayout()) {
            // The cast needs the parent to supply MarginLayoutParams, otherwise it throws
            // ClassCastException. Each params object is set back on the view so that the view lays
            // out again with the new values.
            val lp = this.binding.logoContainer.getLayoutParams() as MarginLayoutParams
            lp.height = ContextResources.dp(140)
            lp.setMarginStart(ContextResources.dp(30))
            lp.topMargin = 0
            this.binding.logoContainer.setLayoutParams(lp)

            val mlpBtn = this.binding.btnExit.getLayoutParams() as MarginLayoutParams
            mlpBtn.bottomMargin = ContextResources.dp(90)
            this.binding.btnExit.setLayoutParams(mlpBtn)

            val mlpConetnt = this.binding.contentArea.getLayoutParams() as MarginLayoutParams
            mlpConetnt.setMarginStart(0)
            this.binding.contentArea.setLayoutParams(mlpConetnt)
            this.binding.txtHeaderLayoutTitle.setTextSize(15)
        }
        this.binding.splashLoader.setVisibility(View.GONE)
        this.binding.grpIAgree.setVisibility(View.VISIBLE)
        this.binding.chkAgree.setChecked(true)
        this.binding.btnAccept.setEnabled(true)
        this.binding.btnAccept.setFocusable(true)
        this.binding.btnAccept.requestFocus()

        // Both links set privacyOpened before leaving the app; see onResume.
        this.binding.txtPrivacy.setOnClickListener(View.OnClickListener { v: View? -> openPrivacyPolicy(this, v) })
        this.binding.txtTerms.setOnClickListener(View.OnClickListener { v: View? -> openTerms(this, v) })
        setLegalText(this.binding.txtLegalMsg)

        // Each listener hands off to a companion function that takes this activity as an argument.
        this.binding.chkAgree.setOnCheckedChangeListener { buttonView: CompoundButton, checked: Boolean ->
            onAgreeChanged(
                this,
                buttonView,
                checked
            )
        }
        this.binding.btnAccept.setOnClickListener(View.OnClickListener { v: View? ->
            onAcceptClick(
                this,
                v
            )
        })
        this.binding.lblAgree.setOnClickListener(View.OnClickListener { v: View? ->
            onAgreeRowClick(
                this,
                v
            )
        })
        this.binding.btnExit.setOnClickListener(View.OnClickListener { v: View? ->
            onExitClick(
                this,
                v
            )
        })
    }

    /**
     * First routing step after activation. A stored launch-playlist flag sends the user straight
     * to login. Otherwise all PUser rows are read asynchronously and onPlaylistsLoaded continues
     * the flow.
     */
    fun resolveStartRoute() {
        if (Prefs.getBoolean(PrefKeys.KEY_IS_LAUNCH_PLAYLIST, false)) {
            openLogin(false)
            finishSplash()
            return
        }
        // The connection is captured now and passed along, so later callbacks see the value from
        // this moment.
        val conn = PurpleSDK.connection
        // A mutable holder passed down the whole callback chain. It is set to the first playlist
        // and set back to null wherever the chain falls back to code mode.
        val chosenPlaylist = Ref.ObjectRef<Any?>()
        PurpleSDK.db.pUser().getAllPUser { allPlaylists ->
            onPlaylistsLoaded(
                chosenPlaylist,
                this,
                conn,
                allPlaylists
            )
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Main-flavor builds always go to login: TV devices with a plain login call, other devices
     * with mode 6. Other builds read the SDK's code-mode settings in priority order: universal,
     * macKey, activateDevice, loginCode, then fallback 3. For example, if both macKey and
     * loginCode are true, macKey wins and mode 5 opens.
     */
    fun routeByCodeMode() {
        if (BuildFlags.isMainFlavor() && DeviceInfo.isTv(this)) {
            openLogin(true)
            finishSplash()
            return
        }
        if (BuildFlags.isMainFlavor() && !DeviceInfo.isTv(this)) {
            openLoginWithMode(true, 6)
            finishSplash()
            return
        }
        val codeModeConfigurations: PSCodeModeConfigurations = PurpleSDK.getCodeModeConfigurations()
        if (codeModeConfigurations.universal) {
            ToastUtils.openLoginScreen(this, false, true, 2, "splash")
        } else if (codeModeConfigurations.macKey) {
            openCodeMode(5)
        } else if (codeModeConfigurations.activateDevice) {
            openCodeMode(8)
        } else if (codeModeConfigurations.loginCode) {
            openCodeMode(9)
        } else {
            openCodeMode(3)
        }
        // openCodeMode already finishes the splash, so this call matters for the universal branch.
        finishSplash()
    }

    /**
     * Opens the login screen in the given code mode with source tag "splash" and closes the
     * splash.
     */
    private fun openCodeMode(mode: Int) {
        ToastUtils.openLoginScreen(this, false, false, mode, "splash")
        finishSplash()
    }

    /**
     * Three outcomes. A non-empty stored activation code is sent to activateWithCode. If there is
     * none and the device-activated flag is set, activateDevice runs. Otherwise routing starts
     * directly. The two activation calls report back through loginViewModels LiveData, whose
     * observers call resolveStartRoute.
     */
    fun checkActivation() {
        val code = Prefs.getString(PrefKeys.KEY_ACTIVATION_CODE, "")
        if (code != "") {
            this.loginViewModels.activateWithCode(
                Prefs.getString(PrefKeys.KEY_ACTIVATION_CODE),
                this.resources.getString(R.string.activation_hint)
            )
            return
        }
        if (Prefs.getBoolean(PrefKeys.KEY_DEVICE_ACTIVATED, false)) {
            this.loginViewModels.activateDevice(
                "1234",
                this.resources.getString(R.string.activation_hint)
            )
            return
        }
        resolveStartRoute()
    }

    /**
     * finishAffinity finishes this activity and the ones below it in the task with the same
     * affinity. onCreate keeps the splash as task root, and activities just started from it sit
     * above it, so they stay open.
     */
    fun finishSplash() {
        finishAffinity()
    }

    /**
     * Runs after config is applied. In the main flavor, a first-time user sees the agreement and
     * stops here until Accept. Other flavors reload branding first, now from the freshly saved
     * config, then check activation.
     */
    fun proceedToNext() {
        this.binding.txtVpnConnectMsg.setVisibility(View.GONE)
        if (BuildFlags.isMainFlavor()) {
            if (Prefs.getBoolean(PrefKeys.KEY_USER_FIRST_TIME, true)) {
                showAgreement()
                return
            } else {
                checkActivation()
            }
        } else {
            loadBranding()
            checkActivation()
        }
    }

    /**
     * Posts onboarding on the main looper. Even the default delay of 0 runs it only after the
     * current callback returns. The Handler is not kept, so the post cannot be cancelled from
     * here.
     */
    fun scheduleStart(delay: Long = 0L) {
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable { launchOnboarding(this) },
            delay
        )
    }

    /**
     * Only request code 3 with a returned URI is handled; the URI string is stored as the external
     * storage URL. Any other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && data != null) {
            val uri = data.getData()
            if (uri != null) {
                Prefs.putString(PrefKeys.KEY_EXTERNAL_STORAGE_URL, uri.toString())
            }
        }
    }

    /**
     * Finishes at once when another activity is already below it in the task, so a relaunch does
     * not run startup over an open app. Otherwise it binds the view, applies branding from the
     * previously saved config, keeps the screen on, stores the device key and starts the video
     * decision.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!this.isTaskRoot()) {
            finish()
            return
        }
        this.binding = ActivitySplashBinding.inflate(this.layoutInflater)
        this.setContentViewWithLogo(this.binding.getRoot())
        this.prefs.bindActivity(this)
        this.loadBranding()
        this.keepScreenOn()
        this.prefs.setDeviceKey(Prefs.deviceKey())
        setupSplashScreen()
    }


    /**
     * Records that the activity left the foreground; onResume reads this.
     */
    override fun onPause() {
        super.onPause()
        this.paused = true
    }

    /**
     * Coming back from a pause hides the video. If the flow has not launched and no legal page was
     * opened, startSplashFlow runs directly, without the onboarding check the video handlers make.
     */
    override fun onResume() {
        if (this.paused) {
            this.binding.videoView.setVisibility(View.GONE)
        }
        super.onResume()
        if (this.paused && !this.launched && !this.privacyOpened) {
            this.startSplashFlow()
        }
    }

    /**
     * Registers lifecycle-bound observers on five LiveData streams, so results arrive only while
     * the activity is started. Values are typed Any?, and each callback checks the type itself.
     */
    private fun observeViewModels() {
        splashViewModel.configData().observe(
            this,
            Observer<Any?> { configData: Any? -> onConfigLoaded(this, configData) })
        splashViewModel.dnsCodeData().observe(
            this,
            Observer<Any?> { dnsCodeData: Any? -> onDnsCodeResult(this, dnsCodeData) })
        splashViewModel.userData().observe(
            this,
            Observer<Any?> { userData: Any? -> onUserDataResult(this, userData) })
        loginViewModels.loginTypeData().observe(
            this,
            Observer<Any?> { loginType: Any? -> onLoginTypeChanged(this, loginType) })
        loginViewModels.loginCodeData().observe(
            this,
            Observer<Any?> { loginCode: Any? -> onLoginCodeChanged(this, loginCode) })
    }

    /**
     * Does nothing when the SDK has no connection. With one, the connection is saved and the user
     * is routed: shouldOpenHome goes home; alt flavor with no chosen layout goes to layout
     * selection; anything else goes home. Exceptions are printed and swallowed, which leaves the
     * splash on screen.
     */
    fun restoreSession() {
        try {
            val connection = PurpleSDK.connection
            if (connection != null) {
                this.prefs.saveConnection(connection)
                this.binding.splashLoader.setVisibility(View.GONE)
                if (this.prefs.shouldOpenHome()) {
                    openHome(true)
                    finishSplash()
                } else if (BuildFlags.isAltFlavor() && Prefs.getString(
                        PrefKeys.KEY_USER_SELECTED_LAYOUT,
                        ""
                    ) == ""
                ) {
                    openLayoutSelection()
                    finishSplash()
                } else {
                    openHome(true)
                    finishSplash()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Non-alt flavors use the config's default layout, with "L4" when it is blank; only L1, L2 and
     * L4 are kept, so "L3" becomes L1. Alt flavors use the user's chosen layout and also keep an
     * empty value, which elsewhere means no layout chosen yet. The callback runs synchronously in
     * both branches.
     */
    fun applyLayoutTheme(model: ConfigModel, callback: () -> Unit) {
        if (!BuildFlags.isAltFlavor()) {
            this.prefs.setLayout(if (isEmptyOrNullText(model.theme_default_layout)) "L4" else model.theme_default_layout)
            if (this.prefs.layoutCode() != "L1" && this.prefs.layoutCode() != "L2" && this.prefs.layoutCode() != "L4") {
                this.prefs.setLayout("L1")
            }
            callback.invoke()
        } else if (BuildFlags.isAltFlavor()) {
            val layout =
                Prefs.getString(PrefKeys.KEY_USER_SELECTED_LAYOUT, "")
            this.prefs.setLayout(layout)

            if (this.prefs.layoutCode() != "L1" && this.prefs.layoutCode() != "L2" && this.prefs.layoutCode() != "L4" && this.prefs.layoutCode() != "") {
                this.prefs.setLayout("L1")
            }
            callback.invoke()
        }
    }

    /**
     * Applies only in non-main flavors with app_img enabled. Each non-empty image URL is loaded
     * with full disk caching and a 500 ms cross-fade.
     */
    fun loadBranding() {
        if (!BuildFlags.isMainFlavor() && this.prefs.appConfig().app_img) {
            if (!isEmptyOrNull(this.prefs.appConfig().app_logo)) {
                Glide.with(this).load(this.prefs.appConfig().app_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(this.binding.imgAppLogo)
            }
            if (!isEmptyOrNull(this.prefs.appConfig().splash_image)) {
                Glide.with(this).load(this.prefs.appConfig().splash_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(this.binding.imgSplash)
            }
            // The background image is only fetched into Glide's cache; no view in this activity
            // shows it.
            if (!isEmptyOrNull(this.prefs.appConfig().back_image)) {
                Glide.with(this).load(this.prefs.appConfig().back_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
            }
        }
    }

    companion object {
        /**
         * Shows the loader, then either opens onboarding immediately or starts the flow, using the
         * same device-type and language test as setupSplashScreen.
         */
        fun onIntroCompleted(activity1: SplashActivity, mediaPlayer: MediaPlayer?) {
            activity1.binding.splashLoader.setVisibility(View.VISIBLE)
            if (Prefs.getString(PrefKeys.KEY_DEVICE_TYPE)
                    .isEmpty() || !Prefs.getBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE)
            ) {
                activity1.scheduleStart()
            } else {
                activity1.startSplashFlow()
            }
        }

        /**
         * Same decision as onIntroCompleted, but onboarding is delayed by 1000 ms.
         */
        fun onIntroError(
            activity1: SplashActivity,
            mediaPlayer: MediaPlayer?,
            what: Int,
            extra: Int
        ): Boolean {
            activity1.binding.splashLoader.setVisibility(View.VISIBLE)
            if (Prefs.getString(PrefKeys.KEY_DEVICE_TYPE)
                    .isEmpty() || !Prefs.getBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE)
            ) {
                activity1.scheduleStart(1000L)
            } else {
                activity1.startSplashFlow()
            }
            // Returning true reports the error as handled to the MediaPlayer.OnErrorListener
            // contract, so the view's own error handling does not run after this.
            return true
        }

        /**
         * Main-flavor completion handler; same decision and zero delay as onIntroCompleted.
         */
        fun onVideoCompleted(activity1: SplashActivity, mediaPlayer: MediaPlayer?) {
            activity1.binding.splashLoader.setVisibility(View.VISIBLE)
            if (Prefs.getString(PrefKeys.KEY_DEVICE_TYPE)
                    .isEmpty() || !Prefs.getBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE)
            ) {
                activity1.scheduleStart()
            } else {
                activity1.startSplashFlow()
            }
        }

        /**
         * Main-flavor error handler. Unlike onIntroError, it opens onboarding with no delay, and
         * it also returns true.
         */
        fun onVideoError(
            activity1: SplashActivity,
            mediaPlayer: MediaPlayer?,
            what: Int,
            extra: Int
        ): Boolean {
            activity1.binding.splashLoader.setVisibility(View.VISIBLE)
            if (Prefs.getString(PrefKeys.KEY_DEVICE_TYPE)
                    .isEmpty() || !Prefs.getBoolean(PrefKeys.KEY_USER_SELECT_DEFAULT_LANGUAGE)
            ) {
                activity1.scheduleStart()
            } else {
                activity1.startSplashFlow()
            }
            return true
        }

        /**
         * Sets privacyOpened before leaving so that onResume does not restart the flow. It then
         * opens the config's privacy URL with ACTION_VIEW.
         */
        fun openPrivacyPolicy(activity1: SplashActivity, view: View?) {
            activity1.privacyOpened = true
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(activity1.prefs.appConfig().web_privacy_policy))
            activity1.startActivity(browserIntent)
        }

        /**
         * Same as openPrivacyPolicy but opens the terms URL from config.
         */
        fun openTerms(activity1: SplashActivity, view: View?) {
            activity1.privacyOpened = true
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(activity1.prefs.appConfig().web_terms_and_condition)
            )
            activity1.startActivity(browserIntent)
        }

        /**
         * Accept follows the checkbox: it is enabled, focusable and fully opaque only when
         * checked, and dimmed to 0.6 alpha otherwise.
         */
        fun onAgreeChanged(
            activity1: SplashActivity,
            buttonView: CompoundButton,
            checked: Boolean
        ) {
            activity1.binding.btnAccept.setEnabled(checked)
            activity1.binding.btnAccept.setFocusable(checked)
            activity1.binding.btnAccept.setAlpha(if (checked) 1.0f else 0.6f)
        }

        /**
         * Records an analytics event and clears the first-time flag so that proceedToNext skips
         * the agreement on later launches. It then swaps the agreement for the loader and
         * continues with activation.
         */
        fun onAcceptClick(activity1: SplashActivity, v: View?) {
            PurpleSDK.countly.recordEvent("User")
            Prefs.setBoolean(PrefKeys.KEY_USER_FIRST_TIME, false)
            activity1.binding.splashLoader.setVisibility(View.VISIBLE)
            activity1.binding.grpIAgree.setVisibility(View.GONE)
            activity1.checkActivation()
        }

        /**
         * performClick toggles the checkbox and so fires onAgreeChanged, letting the label act as
         * part of the checkbox.
         */
        fun onAgreeRowClick(activity1: SplashActivity, v: View?) {
            activity1.binding.chkAgree.performClick()
        }

        fun onExitClick(activity1: SplashActivity, v: View?) {
            activity1.finishSplash()
        }

        /**
         * A non-empty PUser list stores its first entry; if that entry is null, the flow falls
         * back to code mode. Otherwise local and cloud playlists are fetched, and a cloud error
         * also leads to code mode. An empty or null list moves on to the saved connections.
         */
        private fun onPlaylistsLoaded(
            chosenPlaylist: Ref.ObjectRef<Any?>,
            activity1: SplashActivity,
            connection: ConnectionInfoModel?,
            allPlaylists: List<*>?
        ): Unit {
            if (!allPlaylists.isNullOrEmpty()) {
                chosenPlaylist.element = allPlaylists.firstOrNull()
                if ((chosenPlaylist.element == null)) {
                    activity1.binding.splashLoader.setVisibility(View.GONE)
                    activity1.routeByCodeMode()
                    return
                }
                PurpleSDK.getAllLocalAndCloudPlayList()
                    .onSuccessResponse({ i, o -> onPlaylistResponse(activity1, connection, chosenPlaylist, i.toInt(), o) })
                    .onErrorResponse({ it -> onPlaylistsError(activity1, it) }).execute()
            } else {
                PurpleSDK.db.connection().getAllConnections { allConnections ->
                    onAllConnectionsLoaded(
                        chosenPlaylist,
                        activity1,
                        allConnections
                    )
                }
            }
            return Unit
        }

        /**
         * The error details are not used; any cloud failure sends the user to code-mode routing.
         */
        private fun onPlaylistsError(activity1: SplashActivity, it: PSCloudError): Unit {
            activity1.routeByCodeMode()
            return Unit
        }

        /**
         * If o is not a List, nothing happens and the splash stays as it is. Otherwise only
         * ConnectionInfoModel entries are kept; an empty result leads to code mode.
         */
        private fun onPlaylistResponse(
            activity1: SplashActivity,
            connection: ConnectionInfoModel?,
            chosenPlaylist: Ref.ObjectRef<Any?>,
            i: Int,
            o: Any?
        ): Unit {
            if (o is List<*>) {
                val playlists: ArrayList<ConnectionInfoModel?> =
                    ArrayList<ConnectionInfoModel?>()
                for (next in o) {
                    if (next is ConnectionInfoModel) {
                        playlists.add(next)
                    }
                }
                if (playlists.isEmpty()) {
                    activity1.routeByCodeMode()
                } else {
                    // Also true when connection is null, because both safe calls give null. In
                    // that case Xstream user info decides the route.
                    if (connection?.playlistId == null && connection?.userId == null) {
                        PurpleSDK.db.xstreamUserInfo()
                            .getXstreamUserInfo { xstreamUserInfoModel: XstreamUserInfoModel? ->
                                onXstreamInfoLoaded(
                                    activity1,
                                    playlists,
                                    chosenPlaylist,
                                    xstreamUserInfoModel
                                )
                            }
                    } else if (connection != null) {
                        // With an active profile, its id and pin are sent to the SDK's profile
                        // access call. Without one, an M3U login goes home and any other goes to
                        // login.
                        val profile = PurpleSDK.activateProfile
                        if (profile != null) {
                            PurpleSDK.accessProfileMMUser()
                                .setRequiredParams(profile.profileId, profile.pin)
                                .onSuccessResponse({ i, o -> onProfileActivated(activity1, i.toInt(), o) })
                                .onErrorResponse({ it -> onProfileError(activity1, it) }).execute()
                        } else if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                            activity1.openHome(true)
                            activity1.finishAffinity()
                        } else {
                            activity1.openLogin(false)
                        }
                    } else if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                        activity1.openHome(true)
                        activity1.finishAffinity()
                    } else {
                        activity1.openLogin(false)
                    }
                }
            }
            return Unit
        }

        /**
         * Profile access failed: routing falls back to the stored login type.
         */
        private fun onProfileError(activity1: SplashActivity, it: PSCloudError): Unit {
            if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                activity1.openHome(true)
                activity1.finishAffinity()
            } else {
                activity1.openLogin(false)
            }
            return Unit
        }

        /**
         * Opens home whatever the login type is; the branches differ only in which finish call
         * they use.
         */
        private fun onProfileActivated(activity1: SplashActivity, i: Int, o: Any?): Unit {
            if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                activity1.openHome(true)
                activity1.finishAffinity()
            } else {
                activity1.openHome(true)
                activity1.finishSplash()
            }
            return Unit
        }

        /**
         * When Xstream info exists, its connection is fetched by id, using 0 when the id is null.
         * Without it, M3U logins go home and others go to login.
         */
        private fun onXstreamInfoLoaded(
            activity1: SplashActivity,
            playlists: ArrayList<ConnectionInfoModel?>,
            chosenPlaylist: Ref.ObjectRef<Any?>,
            xstreamUserInfoModel: XstreamUserInfoModel?
        ): Unit {
            if (xstreamUserInfoModel != null) {
                PurpleSDK.db.connection()
                    .getConnectionById(xstreamUserInfoModel.connectionId ?: 0L) { model: ConnectionInfoModel? ->
                        onConnectionForLoginCode(
                            activity1,
                            model
                        )
                    }
            } else if (playlists.isEmpty()) {
                chosenPlaylist.element = null
                activity1.binding.splashLoader.setVisibility(View.GONE)
                activity1.routeByCodeMode()
            } else if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                activity1.openHome(true)
                activity1.finishAffinity()
            } else {
                activity1.openLogin(false)
            }
            return Unit
        }

        /**
         * A login-with-code connection is saved and logged in again through the splash view model.
         * Otherwise the route follows the stored connection's login type.
         */
        private fun onConnectionForLoginCode(
            activity1: SplashActivity,
            model: ConnectionInfoModel?
        ): Unit {
            if (model?.loginType === PSLoginType.LOGIN_WITH_CODE) {
                if (model != null) {
                    activity1.prefs.saveConnection(model)
                }
                AppLog.logWithTag("REBRAND", "Login Flow 1")
                // The code falls back in order: loginCode, then resellerCode, then empty. For
                // example, a null loginCode with resellerCode "R" sends "R".
                activity1.splashViewModel.loginWithCode(
                    false, model?.loginCode ?: model?.resellerCode ?: ""
                )
            } else if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                activity1.openHome(true)
                activity1.finishAffinity()
            } else {
                activity1.openLogin(false)
            }
            return Unit
        }

        /**
         * A missing connection goes to login. A code login is saved and retried. For other cases,
         * the M3U test uses the connection stored in Prefs rather than model. Non-M3U logins go
         * home, or to layout selection in the alt flavor when no layout is chosen.
         */
        private fun onConnectionLoaded(
            activity1: SplashActivity,
            model: ConnectionInfoModel?
        ): Unit {
            if (model == null) {
                activity1.openLogin(false)
            } else if (model.loginType === PSLoginType.LOGIN_WITH_CODE) {
                activity1.prefs.saveConnection(model)
                AppLog.logWithTag("REBRAND", "Login Flow 2")
                activity1.splashViewModel.loginWithCode(
                    false, model.loginCode ?: model.resellerCode ?: ""
                )
            } else if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                activity1.openHome(true)
                activity1.finishAffinity()
            } else {
                if (BuildFlags.isAltFlavor() && Prefs.getString(
                        PrefKeys.KEY_USER_SELECTED_LAYOUT,
                        ""
                    ) == ""
                ) {
                    activity1.openLayoutSelection()
                } else {
                    activity1.openHome(true)
                }
                activity1.finishSplash()
            }
            return Unit
        }

        /**
         * Reached when there are no playlists. Saved connections lead to the Xstream info lookup;
         * with none, the holder is cleared and code mode opens.
         */
        private fun onAllConnectionsLoaded(
            chosenPlaylist: Ref.ObjectRef<Any?>,
            activity1: SplashActivity,
            allConnections: List<*>?
        ): Unit {
            if (!allConnections.isNullOrEmpty()) {
                PurpleSDK.db.xstreamUserInfo()
                    .getXstreamUserInfo { xstreamUserInfoModel: XstreamUserInfoModel? ->
                        onXstreamInfoForConnections(
                            activity1,
                            allConnections,
                            chosenPlaylist,
                            xstreamUserInfoModel
                        )
                    }
            } else {
                chosenPlaylist.element = null
                activity1.binding.splashLoader.setVisibility(View.GONE)
                activity1.routeByCodeMode()
            }
            return Unit
        }

        /**
         * Same as onXstreamInfoLoaded except that the looked-up connection goes to
         * onConnectionLoaded, which also handles a null result and the layout-selection case.
         */
        private fun onXstreamInfoForConnections(
            activity1: SplashActivity,
            allConnections: List<*>,
            chosenPlaylist: Ref.ObjectRef<Any?>,
            xstreamUserInfoModel: XstreamUserInfoModel?
        ): Unit {
            if (xstreamUserInfoModel != null) {
                PurpleSDK.db.connection()
                    .getConnectionById(xstreamUserInfoModel.connectionId ?: 0L) { model: ConnectionInfoModel? ->
                        onConnectionLoaded(
                            activity1,
                            model
                        )
                    }
            } else if (allConnections.isEmpty()) {
                chosenPlaylist.element = null
                activity1.binding.splashLoader.setVisibility(View.GONE)
                activity1.routeByCodeMode()
            } else if (activity1.prefs.connectionInfo().loginType === PSLoginType.M3U) {
                activity1.openHome(true)
                activity1.finishAffinity()
            } else {
                activity1.openLogin(false)
            }
            return Unit
        }

        /**
         * Starts onboarding through intentLauncher with the startup_device_select extra set; the
         * result comes back in onStartupResult.
         */
        private fun launchOnboarding(activity1: SplashActivity) {
            val startupIntent = Intent(activity1, OnBoardingActivity::class.java)
            startupIntent.putExtra("startup_device_select", true)
            activity1.intentLauncher.launch(startupIntent)
        }

        /**
         * Only RESULT_OK continues; any other result leaves the splash as it is.
         */
        private fun onStartupResult(activity1: SplashActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity1.onSessionReady()
            }
        }

        /**
         * A ConfigModel result is saved and sets three SDK base URLs; the user URL is the login
         * value with "/api/" appended. The layout is then applied, and navigation continues in
         * onConfigNavigation. Any other value hides the loader and shows an error dialog whose
         * button retries. Exceptions are printed and swallowed.
         */
        private fun onConfigLoaded(activity1: SplashActivity, configData: Any?) {
            AppLog.logWithTag("LOGGIN", "configData " + configData)
            try {
                if (configData is ConfigModel) {
                    activity1.prefs.saveConfig(configData)
                    PurpleSDK.setPurpleUserBaseUrl(configData.login + "/api/")
                    PurpleSDK.setUserMediaDataBaseUrl(configData.cloud)
                    PurpleSDK.setRecordingBaseUrl(configData.cloud_rec)
                    activity1.applyLayoutTheme(configData) { onConfigNavigation(activity1) }
                } else {
                    activity1.binding.splashLoader.setVisibility(View.GONE)
                    CommonDialog.Builder()
                        .withMessage(activity1.resources.getString(R.string.error_message))
                        .withTitle(activity1.resources.getString(R.string.error_title))
                        .setPositiveButton(
                            activity1.resources.getString(R.string.positive_button)
                        ) { showLoaderAndRetry(activity1) }
                        .show(activity1)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * In the main flavor, when both a stored email and a stored password are non-empty,
         * credential login runs and its outcome comes back through the observers. Otherwise
         * startup continues with proceedToNext.
         */
        private fun onConfigNavigation(activity1: SplashActivity): Unit {
            val email = Prefs.getString(PrefKeys.LoginUserEmail)
            val pass = Prefs.getString(PrefKeys.LoginUserPassword)
            if (email.length > 0 && pass.length > 0 && BuildFlags.isMainFlavor()) {
                activity1.splashViewModel.loginWithCredentials(email, pass)
            } else {
                activity1.proceedToNext()
            }
            return Unit
        }

        /**
         * A non-null result that is not a PSError marks the user logged in and goes home. A
         * PSError only shows a toast and leaves the loader up. A null result dismisses the loader
         * and shows the same toast.
         */
        private fun onDnsCodeResult(activity1: SplashActivity, dnsCodeData: Any?) {
            AppLog.logWithTag("LOGGIN", "dnsCodeData " + dnsCodeData)
            if (dnsCodeData != null) {
                if (dnsCodeData is PSError) {
                    val message =
                        activity1.resources.getString(R.string.connection_error)
                    ToastUtils.showToast(activity1, message, Toast.LENGTH_SHORT)
                    return
                }
                activity1.prefs.markLoggedIn()
                activity1.openHome(true)
                activity1.finishSplash()
                return
            }
            activity1.dismissLoader()
            val message =
                activity1.resources.getString(R.string.connection_error)
            ToastUtils.showToast(activity1, message, Toast.LENGTH_SHORT)
        }

        /**
         * Observers are already registered, so the new config result comes back to onConfigLoaded
         * again.
         */
        private fun showLoaderAndRetry(activity1: SplashActivity): Unit {
            activity1.binding.splashLoader.setVisibility(View.VISIBLE)
            activity1.splashViewModel.fetchConfig()
            return Unit
        }

        /**
         * A PSCloudError dismisses the loader and clears the PUser table, and code-mode routing
         * runs only after the delete callback. Any other non-null value continues to activation. A
         * null value dismisses the loader and shows a connection-error toast.
         */
        private fun onUserDataResult(activity1: SplashActivity, userData: Any?) {
            if (userData != null) {
                if (userData is PSCloudError) {
                    activity1.dismissLoader()
                    PurpleSDK.db.pUser()
                        .deletePUserTable { onUserTableDeleted(activity1) }
                    return
                }
                activity1.checkActivation()
                return
            }
            activity1.dismissLoader()
            Toast.makeText(
                activity1,
                activity1.resources.getString(R.string.connection_error),
                Toast.LENGTH_SHORT
            ).show()
        }

        private fun onUserTableDeleted(activity1: SplashActivity) {
            activity1.routeByCodeMode()
        }

        /**
         * The emitted value is ignored; any login-type update restarts routing.
         */
        private fun onLoginTypeChanged(activity1: SplashActivity, loginType: Any?) {
            activity1.resolveStartRoute()
        }

        /**
         * The emitted value is ignored; any login-code update restarts routing.
         */
        private fun onLoginCodeChanged(activity1: SplashActivity, loginCode: Any?) {
            activity1.resolveStartRoute()
        }
    }
}
