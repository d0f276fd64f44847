package com.alletec.player.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.extensions.formatTime
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import config.BuildFlags
import constants.PrefKeys
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * The app's session: the current connection and remote config (kept by the SDK), the layout and
 * device flags, the parental lock, login marks, the selected content and the app-wide events.
 */
class SessionManager private constructor() {

    private val settingEvents = PublishSubject.create<String>()
    private val purchaseClicks = PublishSubject.create<Boolean>()
    private val favouriteEvents = PublishSubject.create<BaseModel>()
    private val adsEvents = PublishSubject.create<Boolean>()
    private var clock: Disposable? = null
    private var activity: WeakReference<Activity>? = null
    private var loggedIn = false
    private var dnsCode: String? = null
    private var deviceKey: String? = null
    private var selectedModel: BaseModel? = null
    private var mediaInfo: MediaInfoModel? = null
    private var layout = ""

    /** Set when the playlists changed and the next screen must reload them. */
    var needsRefresh = false

    fun connectionInfo(): ConnectionInfoModel = PurpleSDK.connection ?: ConnectionInfoModel()

    fun saveConnection(model: ConnectionInfoModel) {
        PurpleSDK.connection = model
    }

    fun appConfig(): ConfigModel = PurpleSDK.config ?: ConfigModel()

    fun saveConfig(model: ConfigModel) = PSPrefs.setConfig(model)

    fun isCodeLogin(model: ConnectionInfoModel): Boolean = model.loginType == PSLoginType.CODELOGIN

    /** The home layout the splash picked from the config or the user's choice: L1, L2 or L4. */
    fun layoutCode(): String = layout

    fun setLayout(code: String?) {
        layout = code ?: ""
    }

    fun isAlternateTheme(): Boolean = layoutCode() == "L2"

    fun isGlassEffect(): Boolean = layoutCode() == "L4"

    fun shouldOpenHome(): Boolean = !BuildFlags.isLayoutSelectionEnabled()

    fun isParentalLockOn(): Boolean = Prefs.getBoolean(PrefKeys.KEY_PARENTAL_LOCK_ON)

    fun setParentalLockOn(on: Boolean) = Prefs.setBoolean(PrefKeys.KEY_PARENTAL_LOCK_ON, on)

    private fun screen(): Configuration = Resources.getSystem().configuration

    fun isTvMode(): Boolean =
        (screen().uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION

    fun isTablet(): Boolean = !isTvMode() && screen().smallestScreenWidthDp >= 600

    fun isMobile(): Boolean = !isTvMode() && !isTablet()

    fun useCompactLayout(): Boolean = isMobile()

    fun useLargeTextSizes(): Boolean = isTvMode()

    /** A signed-in cloud user shows the user icon in the header. */
    fun showUserIcon(): Boolean = Prefs.getString(PrefKeys.LoginUserEmail).isNotEmpty()

    fun showAds(): Boolean = !Prefs.getBoolean(PrefKeys.KEY_REMOVE_ADS_PURCHASED)

    fun showPremiumButton(): Boolean = BuildFlags.isPurchaseEnabled() && showAds()

    fun isLoggedIn(): Boolean = loggedIn

    fun markLoggedIn() {
        loggedIn = true
    }

    fun clearLoginState() {
        loggedIn = false
        dnsCode = null
    }

    fun saveDnsCode(code: String) {
        dnsCode = code
    }

    fun setDeviceKey(key: String) {
        deviceKey = key
    }

    fun bindActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    /** Counts the saved playlists and how many of them are the current one. */
    fun loadCounts(context: Context) {
        PurpleSDK.db.connection().getAllConnections { connections ->
            AppConstants.totalCount = connections?.size ?: 0
            AppConstants.selectedCount = connections?.count { it.uid == connectionInfo().uid } ?: 0
        }
    }

    fun getSelectedModel(): BaseModel? = selectedModel

    fun setSelectedModel(model: BaseModel?) {
        selectedModel = model
    }

    fun setMediaInfo(model: MediaInfoModel?) {
        mediaInfo = model
    }

    /** The details of the movie or series that its detail screen shows last. */
    fun getMediaInfo(): MediaInfoModel? = mediaInfo

    /** The header clock's text each second, and "update_time_format_setting" when the format changes. */
    fun settingEvents(): Observable<String> = settingEvents

    fun purchaseClickSubject(): Subject<Boolean> = purchaseClicks

    fun favouriteEvents(): Subject<BaseModel> = favouriteEvents

    fun adsSubject(): Subject<Boolean> = adsEvents

    internal fun startClock() {
        if (clock != null) return
        clock = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe { settingEvents.onNext(formatTime(System.currentTimeMillis())) }
    }

    companion object {
        private val session by lazy { SessionManager() }

        @JvmStatic
        fun getInstance(): SessionManager = session
    }
}

/** Starts the session's clock, which the header bars show. */
fun SessionManager.startSession() = startClock()
