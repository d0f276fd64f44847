/*
 * Shows the main dashboard: category buttons, rotating movie and series posters, an ad player and
 * a bottom action bar. onCreate builds the screen in order: setupPlayer wires the view-model
 * observers and buttons, setupBottomBar starts the poster loads, then the poster observers are
 * registered. Button clicks ask the view model whether a stream type already has data; the answer
 * comes back through two LiveData streams that either open the list screen or offer a download.
 * Downloads run through fetchStreams and return via activityLauncher, which reloads recent items.
 * The ad player is created in onResume and released in onStop.
 */
package com.alletec.player.presentation.dashboard

import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.example.purpleiptv.R
import com.evlador.ads.vsdk.BluePlayer
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.common.ViewFocusUtils
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.dialogs.ProfileDialog
import com.alletec.player.utils.AppConstants
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.DeviceUtils
import com.alletec.player.utils.Prefs
import core.ConnectivityUtils
import constants.PrefKeys
import app.base.BaseActivity
import app.binding.PlayerBindingBase
import app.extensions.focusChange
import app.extensions.launchMovieSeriesListActivity
import app.extensions.openLanguage
import app.extensions.openSettings
import app.extensions.setMargins
import app.extensions.ToastUtils
import app.extensions.ViewUtils
import app.extensions.startFetch
import io.reactivex.rxjava3.disposables.Disposable
import androidx.media3.common.util.UnstableApi
import ads.AdConsentStore
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Random

@UnstableApi
class DashboardUpdatedActivity : BaseActivity(), View.OnClickListener {

    private val dashboardViewModel: DashboardViewModel by viewModel()
    lateinit var binding: PlayerBindingBase

    /**
     * Time of the last accepted click or back press. onClick and onKeyDown share it, so a click
     * and a back press within 1000 ms of each other also cancel each other.
     */
    private var lastClickTime = 0L
    /**
     * Created in onResume and released and cleared in onStop; a null value tells onResume to build
     * a new one.
     */
    private var bluePlayer: BluePlayer? = null
    private val modelList: ArrayList<BaseModel> = ArrayList()
    private var subscription: Disposable? = null
    private var favouriteSubscription: Disposable? = null
    private var isActive = true

    /**
     * Posts the delayed player creation used when the device is offline at resume.
     */
    private val playerHandler = android.os.Handler(Looper.getMainLooper())
    private val initPlayerRunnable = Runnable {
        initBluePlayer(this)
    }

    // delays in ms before the next random poster is loaded
    private val randomDelays = arrayOf(
        50000L,
        30000L, 20000L, 10000L,
        10000L, 10000L, 10000L, 10000L, 5000L,
        5000L, 5000L, 5000L, 5000L, 3000L,
        3000L, 2000L
    )

    private val randomVodHandler = android.os.Handler(Looper.getMainLooper())

    private val loadRandomVodRunnable = Runnable {
        dashboardViewModel.loadRandomVod()
    }

    private val randomSeriesHandler = android.os.Handler(Looper.getMainLooper())

    private val loadRandomSeriesRunnable = Runnable {
        dashboardViewModel.loadRandomSeries()
    }

    /**
     * Starts from the saved preference and is replaced in onCreate once the active profile is
     * read.
     */
    private var parentalPin: String = Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)
    private var connectionInfo: ConnectionInfoModel?=null
    /**
     * Runs when a fetch started by fetchStreams returns. EPG is mapped back to LIVE before recent
     * items are reloaded, so the dashboard never asks for EPG recent items.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppLog.logWithTag(
                TAG,
                "registerForActivityResult >> it=$it    Constants.STREAM_TYPE=${AppConstants.streamType}"
            )
            if (AppConstants.streamType == PSStreamType.EPG) {
                AppConstants.streamType = PSStreamType.LIVE
            }
            dashboardViewModel.fetchRecentItems(AppConstants.streamType)
        }

    /**
     * Sets up the two reactions to fetchStreamTypes. A non-empty type opens the list screen. An
     * empty type asks the user before downloading it. Catchup has no download path, so it only
     * shows a toast.
     */
    private fun observeStreams() {
        dashboardViewModel.nonEmptyStreamTypeLiveData.observe(this, LambdaObserver { streamType ->
            PurpleSDK.countly.recordEvent("DASHBOARD", streamType.name)
            when (streamType) {
                PSStreamType.VOD -> {
                    launchMovieSeriesListActivity {
                        putExtra("STREAM_TYPE", PSStreamType.VOD)
                    }
                }

                PSStreamType.SERIES -> {
                    launchMovieSeriesListActivity {
                        putExtra("STREAM_TYPE", PSStreamType.SERIES)
                    }
                }

                PSStreamType.LIVE -> {
                    launchMovieSeriesListActivity {
                        putExtra("STREAM_TYPE", PSStreamType.LIVE)
                    }
                }

                else -> {}
            }
        })
        dashboardViewModel.emptyStreamTypeLiveData.observe(this, LambdaObserver { streamType ->
            when (streamType) {
                PSStreamType.VOD -> {
                    showConfirm(
                        R.string.confirm_movies,
                        R.string.movie_not_downloaded_do_it
                    ) {
                        fetchStreams(PSStreamType.VOD)
                    }
                }

                PSStreamType.SERIES -> {
                    showConfirm(
                        R.string.confirm_series,
                        R.string.series_not_downloaded_do_it
                    ) {
                        fetchStreams(PSStreamType.SERIES)
                    }
                }

                PSStreamType.LIVE -> {
                    showConfirm(
                        R.string.confirm_live,
                        R.string.channel_not_downloaded_do_it
                    ) {
                        // For M3U logins, fetchStreams replaces the LIVE media type with M3U and
                        // the playlist URL.
                        fetchStreams(PSStreamType.LIVE, connectionInfo?.loginType == PSLoginType.M3U)
                    }
                }

                PSStreamType.CATCHUP -> {
                    Toast.makeText(
                        this@DashboardUpdatedActivity,
                        resources.getString(R.string.no_catchup_channels_in_your_playlist),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {}
            }
        })

        // Each favourite event flips the favourite flag of the entry in modelList that equals the
        // event's model and has the same type. The subscription is disposed in onDestroy.
        favouriteSubscription = prefs.favouriteEvents().subscribe { favouriteModel ->
            modelList.plus(favouriteModel)
            when (favouriteModel) {
                is LiveChannel -> {
                    modelList.forEach { liveChannel ->
                        if (liveChannel is LiveChannel && liveChannel == favouriteModel) {
                            liveChannel.favourite = !liveChannel.favourite
                        }
                    }
                }

                is Vod -> {
                    modelList.forEach { vod ->
                        if (vod is Vod && vod == favouriteModel) {
                            vod.favourite = !vod.favourite
                        }
                    }
                }

                is Series -> {
                    modelList.forEach { series ->
                        if (series is Series && series == favouriteModel) {
                            series.favourite = !series.favourite
                        }
                    }
                }

                else -> {
                    // Models of any other type are ignored.
                    return@subscribe
                }
            }
        }
    }

    private fun setupPlayer() {
        // Clears the launch-playlist flag so this launch is not treated as a playlist launch
        // again.
        Prefs.setBoolean(PrefKeys.KEY_IS_LAUNCH_PLAYLIST, false)
        binding.bluePlayerView.visibility = View.VISIBLE
        if (prefs.isTablet()) {
            binding.layoutMain.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.layoutMain.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
        initViews()
        // Read here so the stream type below and the M3U checks in the click handlers and
        // observers use the current connection.
        connectionInfo = PurpleSDK.connection
        observeStreams()
        // M3U playlists only carry live streams, so the default type becomes LIVE; other logins
        // default to VOD.
        if (connectionInfo?.loginType == PSLoginType.M3U) {
            AppConstants.streamType = PSStreamType.LIVE
        } else {
            AppConstants.streamType = PSStreamType.VOD
        }
        setupButtons()
        binding.btnMovies.requestFocus()
    }


    private fun setupBottomBar() {
        binding.layoutBottom.setMargins(bottom = if (prefs.isTablet()) 2f else 12f)
        // Requests the first random posters. LiveData delivers the latest value once the activity
        // is started, so these results still reach the observers registered later in onCreate.
        dashboardViewModel.loadRandomVod()
        dashboardViewModel.loadRandomSeries()
        if (prefs.isTablet()) {
            binding.btnRefresh.textView?.setMargins(right = 5f)
            binding.btnParentControl.textView?.setMargins(right = 5f)
            binding.btnLanguage.textView?.setMargins(right = 5f)
            binding.btnProfile.textView?.setMargins(right = 5f)
            binding.btnSettings.textView?.setMargins(right = 5f)
            binding.layoutActions.requestLayout()
        }
        val button = findViewById<ImageView>(R.id.playlistChange)
        button?.setOnClickListener {
            // A null stream type makes fetchStreams send the string "null" as media type, unless
            // the login is M3U, in which case M3U replaces it.
            fetchStreams(null, connectionInfo?.loginType == PSLoginType.M3U)

        }
    }

    override fun onClick(v: View?) {
        // Debounce: with clicks at 0 ms, 600 ms and 1000 ms, the second is dropped because 600 <
        // 1000, and the third passes.
        if ((System.currentTimeMillis() - lastClickTime) >= 1000) {
            lastClickTime = System.currentTimeMillis()
            if (v == binding.btnMovies) {
                // M3U logins have no movie or series data, so both category buttons ask for LIVE
                // instead.
                if (connectionInfo?.loginType == PSLoginType.M3U) {
                    dashboardViewModel.fetchStreamTypes(PSStreamType.LIVE)
                    PurpleSDK.countly.recordEvent("DASHBOARD", "LIVE")
                } else {
                    dashboardViewModel.fetchStreamTypes(PSStreamType.VOD)
                    PurpleSDK.countly.recordEvent("DASHBOARD", "VOD")
                }
            } else if (v == binding.btnSeries) {
                if (connectionInfo?.loginType == PSLoginType.M3U) {
                    dashboardViewModel.fetchStreamTypes(PSStreamType.LIVE)
                    PurpleSDK.countly.recordEvent("DASHBOARD", "LIVE")
                } else {
                    dashboardViewModel.fetchStreamTypes(PSStreamType.SERIES)
                    PurpleSDK.countly.recordEvent("DASHBOARD", "SERIES")
                }
            } else if (v == binding.btnNetflix) {
                try {
                    // Tries each launcher package in turn and starts the first one that is
                    // installed. Any failure while launching shows a generic error toast instead
                    // of crashing.
                    if (DeviceUtils.isPackageInstalled(this, "com.netflix.ninja")) {
                        val intent = packageManager.getLaunchIntentForPackage("com.netflix.ninja")
                        startActivity(intent)
                    } else if (DeviceUtils.isPackageInstalled(this, "com.netflix.mediaclient")) {
                        val intent =
                            packageManager.getLaunchIntentForPackage("com.netflix.mediaclient")
                        startActivity(intent)
                    } else {
                        ToastUtils.showToast(this, getString(R.string.netflix_not_installed))
                    }
                } catch (e: Exception) {
                    ToastUtils.showToast(this, getString(R.string.error_occurred))
                }
            } else if (v == binding.btnYoutube) {
                try {
                    // Same fallback chain as above, with three candidate packages.
                    if (DeviceUtils.isPackageInstalled(this, "com.google.android.youtube.tv")) {
                        val intent =
                            packageManager.getLaunchIntentForPackage("com.google.android.youtube.tv")
                        startActivity(intent)
                    } else if (DeviceUtils.isPackageInstalled(this, "com.google.android.youtube")) {
                        val intent =
                            packageManager.getLaunchIntentForPackage("com.google.android.youtube")
                        startActivity(intent)
                    } else if (DeviceUtils.isPackageInstalled(this, "com.amazon.firetv.youtube")) {
                        val intent =
                            packageManager.getLaunchIntentForPackage("com.amazon.firetv.youtube")
                        startActivity(intent)
                    } else {
                        ToastUtils.showToast(this, getString(R.string.youtube_not_installed))
                    }
                } catch (e: Exception) {
                    ToastUtils.showToast(this, getString(R.string.youtube_error_occurred))
                }
            } else if (v == binding.btnSettings) {
                PurpleSDK.countly.recordEvent("DASHBOARD", "Setting")
                ToastUtils.openSettings(this, true)
            } else if (v == binding.btnProfile) {
                // Profiles are not available for M3U logins.
                if (connectionInfo?.loginType == PSLoginType.M3U) {
                    ToastUtils.showToast(this, getString(R.string.this_feature_is_disabled))
                } else {
                    ProfileDialog.newInstance()
                        .show(supportFragmentManager, ProfileDialog.logTag)
                }
            } else if (v == binding.btnParentControl) {
                ToastUtils.showToast(this, resources.getString(R.string.coming_soon))
            } else if (v == binding.btnRefresh) {
                fetchStreams(null, connectionInfo?.loginType == PSLoginType.M3U)
            } else if (v == binding.btnLanguage) {
                openLanguage(true, 8)
            }
        }
    }

    /** Loads the recent items of streamType. */
    fun showStreamType(streamType: PSStreamType) {
        dashboardViewModel.fetchRecentItems(streamType)
    }

    /**
     * Shows the remove-ads header image only while ads are enabled; onResume applies the same
     * rule.
     */
    fun updateAdsHeader() {
        binding.layoutHeader.imgHeaderRemoveAds.visibility = if (prefs.showAds()) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerBindingBase.inflate(layoutInflater)
        setContentViewWithLogo(binding.root)

        // Logs every focus move, to help trace remote-control navigation.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
            AppLog.logWithTag(TAG, "oldFocus: $oldFocus, newFocus: $newFocus")
        }

        setupPlayer()
        setupBottomBar()
        // The active profile's PIN wins; a profile with no PIN yields an empty string. Without an
        // active profile, the saved preference is used again.
        PurpleSDK.db.userProfile().getActivateProfile { userProfileModel ->
            if (userProfileModel != null) {
                parentalPin = userProfileModel.parentalPin ?: ""
            } else {
                parentalPin = Prefs.getString(PrefKeys.KEY_PARENTAL_CONTROL_PWD)
            }
        }
        // Each poster that arrives schedules the next load after a random delay, so the poster
        // keeps rotating. Removing the pending runnable first keeps at most one load queued.
        dashboardViewModel.randomVodLiveData.observe(this, LambdaObserver { vod ->
            if (vod != null) {
                vod.streamIcon?.let {
                    ViewUtils.loadImage(
                        binding.imgMovie,
                        it,
                        R.drawable.error_holder
                    )
                }
                randomVodHandler.removeCallbacks(loadRandomVodRunnable)
                randomVodHandler.postDelayed(
                    loadRandomVodRunnable,
                    randomDelays[Random().nextInt(randomDelays.size)]
                )
            }
        })

        // Same rotation as the movie poster, using the series cover and its own handler.
        dashboardViewModel.randomSeriesLiveData.observe(this, LambdaObserver { series ->
            if (series != null) {
                series.cover?.let {
                    ViewUtils.loadImage(
                        binding.imgSeries,
                        it,
                        R.drawable.series_error_holder
                    )
                }
                randomSeriesHandler.removeCallbacks(loadRandomSeriesRunnable)
                randomSeriesHandler.postDelayed(
                    loadRandomSeriesRunnable,
                    randomDelays[Random().nextInt(randomDelays.size)]
                )
            }
        })
    }

    override fun onDestroy() {
        // Stops the poster loop and drops the subscriptions so no callback reaches a destroyed
        // activity.
        randomVodHandler.removeCallbacks(loadRandomVodRunnable)
        randomSeriesHandler.removeCallbacks(loadRandomSeriesRunnable)
        favouriteSubscription?.dispose()
        favouriteSubscription = null
        subscription?.dispose()
        subscription = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While paused, every key is consumed and none is handled.
        if (!isActive) return true
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press within 1000 ms of the last click or back press is swallowed, so one
            // long press does not open the exit dialog twice.
            if (System.currentTimeMillis() - lastClickTime < 1000) return true
            lastClickTime = System.currentTimeMillis()
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



    override fun onPause() {
        super.onPause()
        isActive=false
    }
    /**
     * When offline at resume, player creation is retried once after 10 s. When online, the
     * player is created at once.
     */
    override fun onResume() {
        super.onResume()
        // Re-reads the refresh models each time the screen returns.
        dashboardViewModel.loadRefreshModels()
        // Clears any retry queued by an earlier resume, so retries never stack.
        playerHandler.removeCallbacks(initPlayerRunnable)
        if (!ConnectivityUtils.isOnline(this)) {
            playerHandler.postDelayed(initPlayerRunnable, 10000)  // 10 sec
        } else if (bluePlayer == null) {
            initBluePlayer(this)
        }
        // Pushes false to the ads subject whenever the dashboard resumes.
        prefs.adsSubject().onNext(false)
        isActive=true
        binding.layoutHeader.imgHeaderRemoveAds.visibility = if (prefs.showAds()) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        // Cancels a pending retry so no player is created after stop. The player is then released
        // and cleared, so the next onResume builds a fresh one.
        playerHandler.removeCallbacks(initPlayerRunnable)
        bluePlayer?.onRelease()
        bluePlayer = null
        super.onStop()
    }

    private fun initBluePlayer(v: DashboardUpdatedActivity) {
        // Binds a new player to bluePlayerView and keeps what initPlayer returns. The sixth
        // argument is true only on non-tablet devices.
        bluePlayer = BluePlayer(
            v, true, null, "YOUR_PUBLISHER_KEY",
            resources.getString(R.string.package_name),
            !prefs.isTablet(),
            AdConsentStore.AD_CONSENT,
            AppConstants.FLAVOR
        ).initPlayer(binding.bluePlayerView)
    }

    /**
     * Returns false so the touch is not consumed and the click listener still fires; the same
     * holds for the handlers below.
     */
    private fun onPlayTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onSeriesTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onYoutubeTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onNetflixTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onSettingsTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onParentControlTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onProfileTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onRefreshTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }

    private fun onLanguageTouch(view: View, event: MotionEvent): Boolean {
        handleTouchFocus(event, view)
        return false
    }
    /**
     * ACTION_DOWN marks the view as pressed. Every other action, including MOVE, is treated as a
     * release.
     */
    private fun handleTouchFocus(event: MotionEvent, view: View) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            ViewFocusUtils.onTouchDown(view)
        } else {
            // UP / CANCEL / MOVE
            ViewFocusUtils.onTouchUp(view)
        }
    }
    /**
     * All nine buttons share this activity as click listener; onClick tells them apart by view
     * identity. The five bottom-bar buttons also get a focus-change hook with an empty callback.
     */
    private fun setupButtons(){
        binding.btnRefresh.focusChange(onFocusChanged = { })
        binding.btnParentControl.focusChange(onFocusChanged = { })
        binding.btnLanguage.focusChange(onFocusChanged = { })
        binding.btnProfile.focusChange(onFocusChanged = { })
        binding.btnSettings.focusChange(onFocusChanged = { })
        binding.btnMovies.setOnClickListener(this)
        binding.btnSeries.setOnClickListener(this)
        binding.btnYoutube.setOnClickListener(this)
        binding.btnNetflix.setOnClickListener(this)
        binding.btnSettings.setOnClickListener(this)
        binding.btnParentControl.setOnClickListener(this)
        binding.btnProfile.setOnClickListener(this)
        binding.btnRefresh.setOnClickListener(this)
        binding.btnLanguage.setOnClickListener(this)
        binding.btnMovies.setOnTouchListener(::onPlayTouch)
        binding.btnSeries.setOnTouchListener(::onSeriesTouch)
        binding.btnYoutube.setOnTouchListener(::onYoutubeTouch)
        binding.btnNetflix.setOnTouchListener(::onNetflixTouch)
        binding.btnSettings.setOnTouchListener(::onSettingsTouch)
        binding.btnParentControl.setOnTouchListener(::onParentControlTouch)
        binding.btnProfile.setOnTouchListener(::onProfileTouch)
        binding.btnRefresh.setOnTouchListener(::onRefreshTouch)
        binding.btnLanguage.setOnTouchListener(::onLanguageTouch)

    }
    /**
     * Builds the request for the fetch screen, marked as started from the dashboard. For M3U
     * logins the media type becomes M3U and the playlist URL comes from the saved connection. The
     * result returns through activityLauncher.
     */
    private fun fetchStreams(streamType: PSStreamType?, isM3U: Boolean = false, isFetchEPG: Boolean = false) {
        val model = FetchDataModel().apply {
            this.fromMain = true
            this.isFromDashboard = true
            this.isRefreshEpg = isFetchEPG
            this.mediaType = streamType.toString()
            if (isM3U) {
                this.m3u = true
                this.mediaType = PSStreamType.M3U.toString()
                this.m3uUrl = prefs.connectionInfo().domainUrl
            }
        }

        startFetch(model, false, activityLauncher)
    }

}
