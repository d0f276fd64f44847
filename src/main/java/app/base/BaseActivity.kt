/*
 * Shared base that the app's screens extend to get common window, loader, dialog and header
 * behavior. The locale is applied both when the base context is attached and on each start.
 * onCreate hides the system bars, creates the loading dialog, registers fragment lifecycle
 * callbacks and starts observing account results; Rx subscriptions are disposed on pause, finish
 * and destroy. initViews binds the shared header: date and time labels fed by a settings event
 * stream, the parental lock toggle, the announcement badge, the profile or logout icon and the
 * premium button. Several header clicks are refused with a notice while a
 * ShowChannelDetailActivity reports an ad playing. Logout paths end the same way: stored user info
 * is deleted, then the saved connections decide between the connections screen and a fresh login
 * that finishes the task.
 */
package app.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.example.purpleiptv.R

import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.alletec.player.models.OptionListModel
import com.alletec.player.presentation.announcement.AnnouncementActivity
import com.alletec.player.presentation.dialogs.ProfileDialog
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import com.alletec.player.presentation.shared.viewmodels.AccountViewModel
import com.alletec.player.presentation.show_channel_detail.ShowChannelDetailActivity
import com.alletec.player.presentation.splash.SplashActivity
import com.alletec.player.utils.AppAnimator
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.LoadingDialog
import com.alletec.player.utils.LocaleManager
import com.alletec.player.utils.Prefs
import com.alletec.player.utils.SessionManager

import config.BuildFlags
import constants.PrefKeys

import app.extensions.formatDayMonth
import app.extensions.formatTime
import app.extensions.formatWeekday
import app.extensions.ContextResources
import app.extensions.isEmptyOrNullText
import app.extensions.parseDateToMillis
import app.extensions.ToastUtils
import app.extensions.launchPurchaseActivity
import app.extensions.openConnections
import app.extensions.openHome
import app.extensions.openLogin
import app.extensions.openSettings
import app.extensions.resetLogin

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.system.exitProcess

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.dialogs.CommonDialog
import app.dialogs.PinDialog2

import androidx.fragment.app.FragmentManager

/**
 * Base activity providing common lifecycle, fragment management utilities,
 * loading indicator support, and shared UI setup across the application.
 */
 open class BaseActivity : FragmentActivity() {

    /**
     * Koin resolves this view model lazily on first access. It is public so subclasses can use it,
     * and observeAuthState drives its clear-user-data request and result.
     */
    val main_viewmodel by viewModel<ParentalControlViewModel>()
    /**
     * onLoginTypeClick issues deletePlaylist on this view model, and the observer registered in
     * observeProfile handles the result.
     */
    private val account_viewmodel by viewModel<AccountViewModel>()


    /**
     * Assigned in onCreate and registered recursively with the fragment manager; reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var animator: FragmentManager.FragmentLifecycleCallbacks
    /**
     * Subscription to the settings event stream made in initViews. It is disposed only in finish
     * and onDestroy, so it keeps running while the activity is paused.
     */
    private var clock_disposable: Disposable? = null
    /**
     * Holds the interval started in onResume; onPause, finish and onDestroy dispose it and set it
     * back to null.
     */
    private var timer_disposable: Disposable? = null
    var isDialogShowing: Boolean = false
    /**
     * Read once from preferences when the activity is constructed. observeProfile refreshes it,
     * and each parental icon click refreshes it again before the pin is checked.
     */
    private var parentalPwd: String? = Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)
    /**
     * Stays null until initLoader runs. Every loader helper uses a safe call, so calling one
     * before onCreate does nothing.
     */
    private var current_loader: LoadingDialog? = null
    /**
     * Holds the runtime subclass name rather than BaseActivity, so log lines show which screen
     * wrote them.
     */
    val TAG: String = javaClass.simpleName
    var prefs = SessionManager.getInstance()

    /**
     * Set to this in onCreate and null before that.
     */
    var activityContext: Context? = null

    fun getHostContext(): Context? = activityContext

    /**
     * Replaces the content of the root container with the provided fragment.
     */
    fun replaceFragment(fragment: Fragment, containerId: Int) {
        // The fragment's simple class name is used both as its tag and as the back stack entry
        // name, so a back press undoes the replacement and the entry can be popped by class name.
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        tx.replace(containerId, fragment, fragment::class.java.simpleName)
        tx.addToBackStack(fragment::class.java.simpleName)
        tx.commit()
    }

    /**
     * The fragment is not added to the back stack, so a back press does not remove it; it is
     * tagged by simple class name like replaceFragment.
     */
    fun addFragment(fragment: Fragment, containerId: Int) {
        AppLog.logWithTag(TAG, "addFragment:  simpleName=${fragment::class.java.simpleName} ")
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        tx.add(containerId, fragment, fragment::class.java.simpleName)
        tx.commit()
    }

    /**
     * Called from onCreate, and the dialog is bound to this activity. Without this call,
     * showLoader, showLoaderMessage, resetLoader and dismissLoader have no effect.
     */
    fun initLoader() {
        current_loader = LoadingDialog(this)
    }

    /**
     * Displays the global loader with the given text.
     */
    fun showLoader(loaderText: String, supportCall: Boolean = true) {
        current_loader?.showWithMessage(loaderText, supportCall)
    }

    /**
     * Updates the loader with a message.
     */
    fun showLoaderMessage(loaderText: String) {
        current_loader?.updateMessage(loaderText)
    }

    /**
     * Adjusts toolbar title text based on item type (recently-played label for type 19, left unchanged for type 2).
     */
    fun setOptionTitle(option: OptionListModel) {
        // Type 19 always gets the recently-played label. Any other type takes option.name, except
        // type 3 in the main flavor when remove-ads has not been bought, and type 2, which leaves
        // the title as it is. Example: type 5 with a blank name hides the title, while type 3 in
        // the main flavor without the purchase leaves it untouched.
        val tvTitle = findViewById<TextView>(R.id.li_tv_optiontitle)
        if (option.type == 19) {
            tvTitle?.text = resources.getString(R.string.recently_played)
        }
        else if (option.type != 3 || Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED) || !BuildFlags.isMainFlavor()){
            if (option.type != 2){
                tvTitle?.visibility = if (isEmptyOrNullText(option.name)) View.GONE else View.VISIBLE
                tvTitle?.text = option.name
            }
        }
    }

    /**
     * Adds the provided view as full-size content and loads the app logos when required.
     */
    fun setContentViewWithLogo(view: View) {
        // addContentView places the view over whatever content is already set, filling the window,
        // instead of replacing it.
        this.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Logos load only outside the main flavor and never on the splash screen. They also need
        // the config's app_img flag and a non-blank app_logo URL. Both logo views get the same URL
        // with a 500 ms crossfade, and DiskCacheStrategy.ALL caches both the source and the
        // resized image.
        if (!(BuildFlags.isMainFlavor() || this is SplashActivity)) {
            if (prefs.appConfig().app_img && !prefs.appConfig().app_logo.isNullOrBlank()) {
                val ivMainLogo = findViewById<ImageView>(R.id.imgAppLogo)
                if (ivMainLogo != null) {
                    Glide.with(this).load(prefs.appConfig().app_logo)
                        .transition(DrawableTransitionOptions.withCrossFade(500)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivMainLogo)
                }
                val ivSideLogo = findViewById<ImageView>(R.id.imgAppLogo_side)
                if (ivSideLogo != null) {
                    Glide.with(this).load(prefs.appConfig().app_logo)
                        .transition(DrawableTransitionOptions.withCrossFade(500)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSideLogo)
                }
            }
        }
    }

    /**
     * Updates the toolbar TextView with a message and adjusts its visibility.
     */
    fun setToolbarTitle(title: String) {
        val tvTitle = findViewById<TextView>(R.id.li_tv_optiontitle)
        tvTitle?.visibility = if (!isEmptyOrNullText(title)) View.VISIBLE else View.GONE
        tvTitle?.text = title
    }

    /**
     * Shows the legal text from the app configuration, or hides the view when it is not used.
     */
    fun setLegalText(textView: TextView) {
        // The legal message is shown only in the main flavor; every other flavor hides the view
        // and returns.
        if (!BuildFlags.isMainFlavor()) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        // The overload with flags exists from API 24; older devices use the single-argument form.
        // legal_msg from the app config is parsed as HTML.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.text = Html.fromHtml(prefs.appConfig().legal_msg, Html.FROM_HTML_MODE_COMPACT)
        } else {
            textView.text = Html.fromHtml(prefs.appConfig().legal_msg)
        }
        if (prefs.isAlternateTheme()) {
            ContextResources.styleLegalText(textView)
        }
    }

    /**
     * Dismisses the active loader if it exists.
     */
    fun dismissLoader() {
        current_loader?.dismiss()
    }

    /**
     * Presents a two-button dialog prompting the user to exit the application.
     */
    fun showExitDialog() {
        CommonDialog.Builder()
            .withTitle(getString(R.string.exit))
            .withMessage(getString(R.string.exit_msg))
            .setPositiveButton(getString(R.string.ok)) {
                // finishAffinity closes every activity in the task, then exitProcess(0) ends the
                // process, so nothing is left to resume.
                this@BaseActivity.finishAffinity()
                exitProcess(0)
            }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show(this@BaseActivity)
    }

    /**
     * Clears the keep-screen-on flag from the activity window.
     */
    fun clearKeepScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Adds the keep-screen-on flag to the activity window to prevent dimming.
     */
    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Resets the loader UI to its default state.
     */
    fun resetLoader() {
        current_loader?.showIfAlive()
    }

    /**
     * Clears the saved user data and navigates depending on the remaining connections.
     */
    fun observeAuthState(showExitDialog: Boolean) {
        // resetLoader shows the loader before the clear request is sent. The result LiveData is
        // observed with this activity as owner, so the observer stops when the activity is
        // destroyed.
        resetLoader()
        main_viewmodel.clearUserData(showExitDialog)
        main_viewmodel.clearUserDataResult().observe(this, Observer { clearedSuccessfully ->
            if (clearedSuccessfully) {
                // On success the saved credentials are overwritten with empty strings rather than
                // removed.
                Prefs.putString(PrefKeys.LoginUserEmail, "")
                Prefs.putString(PrefKeys.LoginUserPassword, "")

                this.dismissLoader()

                // The callback passed here is empty, so the connections lookup below does not wait
                // for this delete to finish.
                PurpleSDK.db.xstreamUserInfo().deleteAllOnMainThread { }

                // A non-empty connection list opens the connections screen. A null or empty list
                // opens login and then finishAffinity, so back cannot return to the logged-out
                // screens.
                PurpleSDK.db.connection().getAllConnections { connections ->
                    if (!connections.isNullOrEmpty()) {
                        ToastUtils.openConnections(this, false)
                    }
                    else {
                        this.openLogin(true)
                        this.finishAffinity()
                    }
                }
            }
            else {
                // A false result only hides the loader and shows a generic load-failure toast;
                // nothing is cleared.
                this.dismissLoader()
                val errorMessage = this@BaseActivity.resources.getString(R.string.unable_to_load_data)
                ToastUtils.showToast(this, errorMessage)
            }
        })
    }

    /**
     * Displays a generic two-button dialog with customizable message and actions.
     */
    fun showTwoButtonDialog(
        title: String,
        message: String,
        positiveButton: Pair<String, () -> Unit>,
        negativeButton: Pair<String, () -> Unit>,
    ) {

        // Each Pair holds a button label and the action run when that button is pressed.
        CommonDialog.Builder().withTitle(title).withMessage(message)
            .setPositiveButton(positiveButton.first, positiveButton.second)
            .setNegativeButton(negativeButton.first, negativeButton.second).show(this@BaseActivity)
    }

    /** Asks to confirm with OK and Cancel; only OK runs onOk. */
    fun showConfirm(@StringRes title: Int, @StringRes message: Int, onOk: () -> Unit) {
        showTwoButtonDialog(getString(title), getString(message), Pair(getString(R.string.ok), onOk), Pair(getString(R.string.cancel)) { })
    }

    /**
     * Kept apart from the LoadingDialog loader, so dismissLoader does not close it and
     * dismissProgress does not close the loader.
     */
    private var progressDialog: ProgressDialog? = null

    fun showProgressDialog(s: String? = null) {
        // Each call builds and shows a new dialog and overwrites the stored reference. A null
        // message falls back to the processing string. The dialog cannot be cancelled, so only
        // dismissProgress closes it.
        progressDialog = ProgressDialog(this, R.style.AppCompatAlertDialogStyle).apply {
            setMessage(s ?: getString(R.string.processing))
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            isIndeterminate = true
            setCancelable(false)
            show()
        }
    }

    fun dismissProgress() {
        // Only dismisses when the dialog is showing; the reference is kept, not set to null.
        progressDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * On API 28+ the window may lay out into display cutouts on the short edges and beyond screen
     * limits. Content is then drawn behind the system bars, the bars are hidden, and a swipe shows
     * them briefly. Any exception is printed and ignored, so the screen keeps its default bars.
     */
    fun setupWindowInsets() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)

            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initVersionLabels() {
        // The alternate theme only restyles header labels and logos that exist in the current
        // layout; missing views are skipped by the safe calls.
        if (prefs.isAlternateTheme()) {
            findViewById<TextView>(R.id.leftHeader_tvLoginType)?.let { loginTypeView ->
                ContextResources.styleHeaderText(loginTypeView)
            }
            findViewById<TextView>(R.id.rightHeader_tvLoginType)?.let { loginTypeView ->
                ContextResources.styleHeaderText(loginTypeView)
            }
            findViewById<ImageView>(R.id.imgAppLogo)?.let { image ->
                ContextResources.styleLogo(image)
            }
            findViewById<ImageView>(R.id.imgAppLogo_side)?.let { image ->
                ContextResources.styleLogo(image)
            }
        }
        // Outside the main flavor the label is hidden, and this plain return leaves the whole
        // method. Otherwise the label shows the literal text "V 1.0".
        findViewById<TextView>(R.id.versionControls)?.let { versionView ->
            if (!BuildFlags.isMainFlavor()) {
                versionView.visibility = View.GONE
                return
            }
            versionView.visibility = View.VISIBLE
            versionView.text = "V 1.0"
        }
    }

    /**
     * Looks up views with findViewById, so it must run after the content view is set. Every view
     * missing from the layout is skipped.
     */
    fun initViews() {
        if (prefs.isAlternateTheme()) {
            findViewById<TextView>(R.id.leftHeader_tvLoginType)?.let { loginTypeView ->
                ContextResources.styleHeaderText(loginTypeView)
            }
            findViewById<TextView>(R.id.rightHeader_tvLoginType)?.let { loginTypeView ->
                ContextResources.styleHeaderText(loginTypeView)
            }
            findViewById<ImageView>(R.id.imgAppLogo)?.let { image ->
                ContextResources.styleLogo(image)
            }
            findViewById<ImageView>(R.id.imgAppLogo_side)?.let { image ->
                ContextResources.styleLogo(image)
            }
        }
        // Unlike initVersionLabels, return@let leaves only this block, so the rest of the header
        // setup still runs outside the main flavor.
        findViewById<TextView>(R.id.ll_versionName)?.let { versionView ->
            if (!BuildFlags.isMainFlavor()) {
                versionView.visibility = View.GONE
                return@let
            }
            versionView.visibility = View.VISIBLE
            versionView.text = "V 1.0"
        }

        val tvFormattedDateDays       = findViewById<TextView>(R.id.leftHeader_tvTimeDate1)
        val tvFormattedDateDaysWeek   = findViewById<TextView>(R.id.leftHeader_tvTimeDate2)
        val tvFormattedDateDaysTime   = findViewById<TextView>(R.id.leftHeader_tvTimeDate3)

        // Fills the labels once with the current values; later changes come through the settings
        // event subscription below.
        tvFormattedDateDays?.text = formatDayMonth()
        tvFormattedDateDaysWeek?.text = formatWeekday()
        tvFormattedDateDaysTime?.text = formatTime(System.currentTimeMillis())

        // Only a "update_time_format_setting" event reformats the day and weekday labels; any
        // other string emitted is written directly into the time label. A second initViews call
        // overwrites clock_disposable.
        clock_disposable = prefs.settingEvents().subscribe(TimeFormatObserver(tvFormattedDateDays, this, tvFormattedDateDaysWeek, tvFormattedDateDaysTime))


        // The main logo opens home unless a channel detail screen reports an ad playing, in which
        // case only a notice is shown.
        findViewById<ImageView>(R.id.cipIvMainSquaredLogo)?.setOnClickListener { view ->
            if (this is ShowChannelDetailActivity) {
                if (this.isAdPlaying()) {
                    ToastUtils.showAdPlayingNotice(this)
                    return@setOnClickListener
                }
            }
            this.openHome()
        }

        // An analytics event is recorded before settings opens; the L1/M3U block below sets an
        // equivalent listener again.
        findViewById<ImageView>(R.id.cipIvDashboardSettings)?.setOnClickListener {  view ->
            PurpleSDK.countly.recordEvent("DASHBOARD","Setting")
            ToastUtils.openSettings(this, true)
        }

        // M3U logins get a not-available toast instead of the profile dialog. This listener is
        // replaced at the imgProfile binding further down, because a view keeps only its last
        // click listener.
        findViewById<ImageView>(R.id.imgProfile)?.setOnClickListener {
            if (prefs.connectionInfo().loginType == PSLoginType.M3U) {
                ToastUtils.showToast(this, getString(R.string.feature_not_available))
                return@setOnClickListener
            }
            ProfileDialog.newInstance().show(
                supportFragmentManager, ProfileDialog.logTag
            )
        }

        // This toast-only handler stays active only when the L1/M3U block below does not replace
        // it.
        findViewById<ImageView>(R.id.imgParental)?.setOnClickListener {
            ToastUtils.showToast(this, this.resources.getString(R.string.play_alert1))
        }

        findViewById<ImageView>(R.id.imgNavigation)?.setOnClickListener {
            ToastUtils.openSettings(this, true, 8)
        }

        // Applies when the layout code is "L1" or the login type is M3U. The announcement,
        // settings and parental icons become visible, and the parental icon's selected state
        // mirrors the stored lock flag.
        if (prefs.layoutCode() == "L1" || prefs.connectionInfo().loginType == PSLoginType.M3U) {
            findViewById<ImageView>(R.id.imgAnnouncement)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.cipIvDashboardSettings)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.cipIvDashboardSettings)?.setOnClickListener {
                PurpleSDK.countly.recordEvent("DASHBOARD","Setting")
                ToastUtils.openSettings(this, true)
            }
            findViewById<ImageView>(R.id.imgParental)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgParental)?.isSelected = prefs.isParentalLockOn()
            findViewById<ImageView>(R.id.imgParental)?.setOnClickListener { view ->
                if (this is ShowChannelDetailActivity) {
                    if (this.isAdPlaying()) {
                        ToastUtils.showAdPlayingNotice(this)
                        return@setOnClickListener
                    }
                }
                // An active profile's pin takes precedence; the pin from preferences is used only
                // when no profile is active.
                val activateProf = PurpleSDK.activateProfile
                if (activateProf != null) {
                    AppLog.logWithTag(TAG, "pin set: ${!activateProf.parentalPin.isNullOrEmpty()}")
                    parentalPwd = activateProf.parentalPin
                    // With no pin, the main flavor without the remove-ads purchase opens the
                    // purchase flow, and any other case opens settings type 3. With a pin, turning
                    // the lock off requires PinDialog2 confirmation, but turning it on happens at
                    // once. Example: pin set and lock off, so a click turns the lock on and shows
                    // the power-on toast.
                    if (parentalPwd == null || parentalPwd!!.isEmpty()) {
                        if (!Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED) && BuildFlags.isMainFlavor()) {
                            this.launchPurchaseActivity {
                            }
                        } else {
                            ToastUtils.openSettings(this, settingType = 3)
                        }
                    } else {
                        if (prefs.isParentalLockOn()) {
                            PinDialog2.PinDialogBuilder().withCancelAction {
                            }.withConfirmAction {
                                prefs.setParentalLockOn(false)
                                findViewById<ImageView>(R.id.imgParental)?.isSelected = prefs.isParentalLockOn()
                                ToastUtils.showToastRes(this@BaseActivity, R.string.power_off_lock)
                            }.create(this@BaseActivity)
                        } else {
                            prefs.setParentalLockOn(true)
                            findViewById<ImageView>(R.id.imgParental)?.isSelected = prefs.isParentalLockOn()
                            ToastUtils.showToastRes(this@BaseActivity, R.string.power_on_lock)
                        }
                    }
                } else {
                    // In this branch only an empty string counts as no pin; the pin-present path
                    // repeats the toggle rules of the profile branch.
                    parentalPwd = Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)
                    if (parentalPwd?.isEmpty() == true) {
                        if (!Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED) && BuildFlags.isMainFlavor()) {
                            this.launchPurchaseActivity {
                            }
                        } else {
                            ToastUtils.openSettings(this, settingType = 3)
                        }
                    } else {
                        if (prefs.isParentalLockOn()) {
                            PinDialog2.PinDialogBuilder().withCancelAction {
                            }.withConfirmAction {
                                prefs.setParentalLockOn(false)
                                findViewById<ImageView>(R.id.imgParental)?.isSelected = prefs.isParentalLockOn()
                                ToastUtils.showToastRes(this@BaseActivity, R.string.power_off_lock)
                            }.create(this@BaseActivity)
                        } else {
                            prefs.setParentalLockOn(true)
                            findViewById<ImageView>(R.id.imgParental)?.isSelected = prefs.isParentalLockOn()
                            ToastUtils.showToastRes(this@BaseActivity, R.string.power_on_lock)
                        }
                    }
                }
            }
        }
        // Same condition as above, read through the SessionManager singleton.
        if (SessionManager.getInstance().layoutCode() == "L1" || prefs.connectionInfo().loginType == PSLoginType.M3U) {
            findViewById<ImageView>(R.id.imgAnnouncement)?.let { bind ->
                val firstList = prefs.appConfig().announceArray
                val announceCount = findViewById<TextView>(R.id.tvNoOfAnnouncement)
                // The badge is hidden first. The !! means the layout must contain
                // tvNoOfAnnouncement whenever it has imgAnnouncement, or this line throws.
                announceCount!!.visibility = View.GONE

                // Counts announcements whose createdAt, parsed with "yyyy-MM-dd HH:mm:ss", is
                // later than the last-viewed time. The default of 0 makes every announcement
                // unread on first use. Example: three announcements with two created after the
                // stored time show a badge of "2".
                if (firstList.isNotEmpty() && bind.visibility == View.VISIBLE) {
                    val lastViewTime = Prefs.getLong(PrefKeys.KEY_ANNOUNCEMENT_TIME, 0L)
                    var countUnRead = 0
                    firstList.forEach { announce ->
                        if (parseDateToMillis(
                                announce.createdAt,
                                "yyyy-MM-dd HH:mm:ss"
                            ) > lastViewTime
                        ) {
                            countUnRead++
                        }
                    }
                    if (countUnRead > 0) {
                        announceCount.visibility = View.VISIBLE
                        announceCount.text = "$countUnRead"
                    }
                }
                // A badge tap triggers the icon's click, so both paths reach onAnnounceClick.
                announceCount.setOnClickListener { view ->
                    onAnnounceBadgeClick(bind, view)
                }
                bind.setOnClickListener { view ->
                    onAnnounceClick(this, announceCount, view)
                }
            }
        }
        // Icon choice: MAC_KEY always shows the recent icon. LOGIN_WITH_CODE, DNS_LOGIN and
        // ACTIVATE_DEVICE show it when both playlistId and userId are set. Without both ids, code
        // and activate logins use the user icon when multi_profile is off and otherwise follow
        // showUserIcon. DNS login and all other types follow showUserIcon.
        findViewById<ImageView>(R.id.imgProfile)?.let { bind ->
            val resId =
                if (prefs.connectionInfo().loginType ==
                    PSLoginType.MAC_KEY
                ) R.drawable.ic_recent else {
                    if (prefs.connectionInfo().loginType ==
                        PSLoginType.LOGIN_WITH_CODE || prefs.connectionInfo().loginType == PSLoginType.DNS_LOGIN || prefs.connectionInfo().loginType == PSLoginType.ACTIVATE_DEVICE
                    ) {
                        if (prefs.connectionInfo().playlistId != null && prefs.connectionInfo().userId != null) {
                            R.drawable.ic_recent
                        } else {
                            if (prefs.connectionInfo().loginType ==
                                PSLoginType.LOGIN_WITH_CODE || prefs.connectionInfo().loginType ==
                                PSLoginType.ACTIVATE_DEVICE
                            ) {
                                if (!prefs.appConfig().multi_profile) {
                                    R.drawable.cip_user
                                } else {
                                    if (prefs.showUserIcon()) R.drawable.cip_user else R.drawable.ic_recent
                                }
                            } else {
                                if (prefs.showUserIcon()) R.drawable.cip_user else R.drawable.ic_recent
                            }
                        }
                    } else {
                        if (prefs.showUserIcon()) R.drawable.cip_user else R.drawable.ic_recent
                    }
                }

            bind.setImageResource(resId)
            // The lite flavor hides the icon unless multi-profile is enabled, but the listener is
            // still attached.
            if (BuildFlags.isLiteFlavor()) {
                if (!prefs.appConfig().multi_profile) {
                    bind.visibility = View.GONE
                }
            }
            // This replaces the earlier profile listener, so the icon opens the switch or logout
            // flow instead of ProfileDialog.
            bind.setOnClickListener { view ->
                onLoginTypeClick(this, view)
            }
        }
        findViewById<ImageView>(R.id.imgPurchasePremium)?.let { bind ->
            bind.visibility = if (prefs.showPremiumButton()) View.VISIBLE else View.GONE
            bind.setOnClickListener { view ->
                onPurchaseClick(view)
            }
        }
    }

    /**
     * Refused while an ad plays. Otherwise purchaseClickSubject emits true before the purchase
     * screen launches, so subscribers see the click first.
     */
    private fun onPurchaseClick(view: View) {
        if (this is ShowChannelDetailActivity) {
            if (this.isAdPlaying()) {
                ToastUtils.showAdPlayingNotice(this)
                return
            }
        }

        prefs.purchaseClickSubject().onNext(true)
        this.launchPurchaseActivity {

        }
    }

    fun observeProfile() {
        // Refreshes parentalPwd from the active profile when one exists, with a null pin stored as
        // an empty string; otherwise it falls back to preferences. The lookup is asynchronous
        // through a callback.
        PurpleSDK.db.userProfile().getActivateProfile { activeProfile ->
            if (activeProfile != null) {
                parentalPwd = activeProfile.parentalPin ?: ""
            } else {
                parentalPwd = Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)
            }
        }
        // Receives results of deletePlaylist from onLoginTypeClick. A PSCloudError only hides the
        // loader and shows a toast, with error code 8 mapped to the device-not-exist message. Any
        // other non-null value runs the logout cleanup, and null shows the generic failure.
        account_viewmodel.deleteResult().observe(this, Observer { data_response ->
            if (data_response != null) {
                if (data_response is PSCloudError) {
                    this@BaseActivity.dismissLoader()
                    if (data_response.errorCode == 8) {
                        val errorMessage = this@BaseActivity.resources.getString(R.string.msg_device_not_exist)
                        ToastUtils.showToast(this, errorMessage, 0)
                    }
                    else {
                        val errorMessage = this@BaseActivity.resources.getString(R.string.unable_to_load_data)
                        ToastUtils.showToast(this, errorMessage, 0)
                    }
                }
                else {
                    dismissLoader()
                    // Same cleanup as a successful observeAuthState: delete user info, then go to
                    // connections if any remain, or to login with finishAffinity if none do.
                    PurpleSDK.db.xstreamUserInfo().deleteAllOnMainThread { }

                    PurpleSDK.db.connection().getAllConnections { connections ->
                        if (!connections.isNullOrEmpty()) {
                            ToastUtils.openConnections(this, false)
                        }
                        else {
                            this.openLogin(true)
                            this@BaseActivity.finishAffinity()
                        }
                    }
                }
            }
            else {
                dismissLoader()
                val errorMessage = this@BaseActivity.resources.getString(R.string.unable_to_load_data)
                ToastUtils.showToast(this, errorMessage)
            }
        })
    }

    /**
     * Delegates to the icon's click so the ad check, timestamp update and navigation stay in one
     * place.
     */
    private fun onAnnounceBadgeClick(announceBind: ImageView, view: View) {
        announceBind.performClick()
    }

    private fun onAnnounceClick(activity: BaseActivity, countTv: TextView, view: View) {
        if (activity is ShowChannelDetailActivity) {
            if (activity.isAdPlaying()) {
                ToastUtils.showAdPlayingNotice(activity)
                return
            }
        }
        // Storing the current time as last viewed means the next initViews counts only
        // announcements created after this moment; the badge is hidden immediately.
        Prefs.putLong(PrefKeys.KEY_ANNOUNCEMENT_TIME, System.currentTimeMillis())
        countTv.visibility = View.GONE
        activity.startActivity(Intent(activity, AnnouncementActivity::class.java))
    }

    private fun onLoginTypeClick(activity: BaseActivity, view: View) {
        // Guard: block switch/logout actions while an ad is playing
        if (activity is ShowChannelDetailActivity) {
            if (activity.isAdPlaying()) {
                ToastUtils.showAdPlayingNotice(activity)
                return
            }
        }

        // Checks run in order. For code, DNS or activate logins with no userId, a confirmation
        // follows, and OK either clears data and routes by connections (multi-profile) or deletes
        // the playlist through the view model with the loader shown.
        if (prefs.connectionInfo().loginType == PSLoginType.LOGIN_WITH_CODE || prefs.connectionInfo(
            ).loginType == PSLoginType.DNS_LOGIN || prefs.connectionInfo().loginType ==
            PSLoginType.ACTIVATE_DEVICE
        ) {
            if (prefs.connectionInfo().userId == null) {
                val isMultiPlaylist = prefs.appConfig().multi_profile

                AppLog.logWithTag(
                    "ICON_TAG",
                    "isMultiPlaylist $isMultiPlaylist"
                )
                val title =
                    resources.getString(if (isMultiPlaylist) R.string.playlists_will_not_be_saved else R.string.user_will_not_be_saved)
                val message =
                    resources.getString(if (isMultiPlaylist) R.string.are_u_sure_before_playlist else R.string.are_u_sure_before_user)
                showTwoButtonDialog(title, message, Pair(
                    resources.getString(R.string.ok)
                ) {
                    if (isMultiPlaylist) {
                        PurpleSDK.db.xstreamUserInfo().deleteAllOnMainThread { }
                        PurpleSDK.db.connection().getAllConnections { connections ->
                            if (!connections.isNullOrEmpty()) {
                                ToastUtils.openConnections(activity, false)
                            } else {
                                activity.openLogin()
                                activity.finishAffinity()
                            }
                        }
                    } else {
                        activity.resetLoader()
                        account_viewmodel.deletePlaylist(prefs.connectionInfo().playlistId, prefs.connectionInfo().uid, true)
                    }
                }, Pair(
                    resources.getString(R.string.cancel)
                ) { })
                return
            }
        }
        // The same login types with both playlistId and userId set ask for confirmation, then
        // resetLogin.
        if (prefs.connectionInfo()
                .loginType == PSLoginType.LOGIN_WITH_CODE || prefs.connectionInfo().loginType == PSLoginType.DNS_LOGIN || prefs.connectionInfo().loginType ==
            PSLoginType.ACTIVATE_DEVICE
            ) {
            if (prefs.connectionInfo().playlistId != null && prefs.connectionInfo().userId != null) {
                showTwoButtonDialog(resources.getString(R.string.are_u_sure),
                    resources.getString(R.string.all_users_and_playlist_of_this_login_type_will_be_deleted),
                    Pair(
                        resources.getString(R.string.ok)
                    ) {
                        ToastUtils.resetLogin(activity, activity.prefs, false)
                    },
                    Pair(
                        resources.getString(R.string.cancel)
                    ) { })

                return
            }
        }
        // Remaining cases: with any id set, MAC_KEY gets the logout dialog and other types get the
        // reset confirmation; with neither id set, the logout dialog. Example: DNS_LOGIN with
        // userId set and playlistId null skips the first two checks and reaches the reset
        // confirmation.
        if (prefs.connectionInfo().playlistId != null || prefs.connectionInfo().userId != null) {
            if (prefs.connectionInfo().loginType == PSLoginType.MAC_KEY) {
                showLogoutDialog(activity)
            } else {
                showTwoButtonDialog(resources.getString(R.string.are_u_sure),
                    resources.getString(R.string.all_users_and_playlist_of_this_login_type_will_be_deleted),
                    Pair(
                        resources.getString(R.string.ok)
                    ) {
                        ToastUtils.resetLogin(activity, activity.prefs, false)
                    },
                    Pair(
                        resources.getString(R.string.cancel)
                    ) { })
            }
        }
        else {
            showLogoutDialog(activity)
        }
    }

    /**
     * The OK action only opens the connections screen; it deletes no stored data.
     */
    private fun showLogoutDialog(activity: BaseActivity) {
        val title = activity.resources.getString(R.string.playlists_will_not_be_saved)
        val message = activity.resources.getString(R.string.are_u_sure_before_playlist)
        val okText = activity.resources.getString(R.string.ok)
        val cancelText = activity.resources.getString(R.string.cancel)

        showTwoButtonDialog(
            title = title,
            message = message,
            positiveButton = Pair(okText) {
                // OK clicked
                ToastUtils.openConnections(activity, false)
            },
            negativeButton = Pair(cancelText) {
                // Cancel clicked
            }
        )
    }

    /**
     * Attaches the context returned by LocaleManager instead of the given one.
     */
    override fun attachBaseContext(context: Context?) {
        // The context LocaleManager returns becomes the base context; a null context is passed
        // through as null.
        val optimizedContext: Context? = context?.let { ctx ->
            LocaleManager.applyLocale(ctx)
        }
        super.attachBaseContext(optimizedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityContext = this
        // Only non-main flavors set a content view here, built by InsertUserDataTransaction.
        if (!BuildFlags.isMainFlavor()) {
            setContentView(InsertUserDataTransaction(this).createView())
        }
        setupWindowInsets()

        // The loader must exist before observeProfile, because its result observer calls
        // dismissLoader.
        initLoader()
        animator = AppAnimator.create()
        // The true flag makes the callbacks also apply to fragments nested in child fragment
        // managers.
        supportFragmentManager.registerFragmentLifecycleCallbacks(animator, true)
        observeProfile()
    }

    override fun onDestroy() {
        // finish already disposes both subscriptions; the safe calls and null resets make running
        // this again harmless.
        clock_disposable?.dispose()
        clock_disposable = null
        timer_disposable?.dispose()
        timer_disposable = null
        super.onDestroy()
    }

    override fun finish() {
        // Dispose all RxJava resources
        clock_disposable?.dispose()
        clock_disposable = null
        timer_disposable?.dispose()
        timer_disposable = null

        super.finish()
    }

    override fun onPause() {
        // Stops the tick interval while the activity is not in the foreground; onResume starts a
        // new one.
        timer_disposable?.dispose()
        timer_disposable = null
        super.onPause()
    }

    /**
     * Reloads the counts when they are empty, refreshes the parental lock icon and restarts the timer.
     */
    override fun onResume() {
        super.onResume()
        // Counts reload when either shared counter is zero or below. Example: totalCount 10 and
        // selectedCount 0 still triggers loadCounts.
        if (AppConstants.totalCount <= 0 || AppConstants.selectedCount <= 0) {
            prefs.loadCounts(this)
        }
        // The parental lock may have changed on another screen, so the icon state is re-read on
        // every resume.
        findViewById<ImageView>(R.id.imgParental)?.isSelected = prefs.isParentalLockOn()
        startTickTimer()
    }

    /**
     * Applies the locale and starts Countly tracking when the activity starts.
     */
    override fun onStart() {
        super.onStart()
        // Reapplies the locale to the running activity on every start, in addition to the wrapped
        // base context. The analytics onStart here pairs with onStop below.
        LocaleManager.applyLocale(this)
        PurpleSDK.countly.onStart(this)
    }

    /**
     * Stops Countly session tracking when the activity stops.
     */
    override fun onStop() {
        super.onStop()
        PurpleSDK.countly.onStop()
    }

    /**
     * Starts a 3-second interval on the io scheduler whose ticks are ignored.
     */
    private fun startTickTimer() {
        // The previous interval is disposed first, so repeated resumes never leave two timers
        // running.
        timer_disposable?.dispose()
        // The first tick arrives after 3000 ms and repeats every 3000 ms; ticks are generated on
        // the io scheduler and delivered on the main thread.
        timer_disposable = Observable.interval(3000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(TickConsumer)
    }

    /**
     * A stateless singleton, so every activity instance shares the same consumer.
     */
    private object TickConsumer : Consumer<Long> {
        override fun accept(tick: Long) {
            // Intentionally left blank
        }
    }
}

/**
 * Forwards time-format key changes to UI components so that date/time labels stay synchronized.
 */
private class TimeFormatObserver(    private val tvFormattedDateDays: TextView?,
    private val activity: BaseActivity,
    private val tvFormattedDateDaysWeek: TextView?,
    private val tvFormattedDateDaysTime: TextView?
) : Consumer<String> {

    override fun accept(key: String) {
        // Only the exact key reformats the day and weekday labels from the activity. Any other
        // emitted string is shown as the time text itself; for example, "10:45" puts "10:45" in
        // the time label.
        if (key == "update_time_format_setting") {
            tvFormattedDateDays?.text = activity.formatDayMonth()
            tvFormattedDateDaysWeek?.text = activity.formatWeekday()
        } else {
            tvFormattedDateDaysTime?.text = key
        }
    }
}
