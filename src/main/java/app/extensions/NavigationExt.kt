package app.extensions

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.details.movie_detail.VODMovieDetailActivity
import com.alletec.player.presentation.details.series_detail.VODSeriesDetailActivity
import com.alletec.player.presentation.login.login.LoginActivity
import com.alletec.player.presentation.login.login_option.LoginOptionActivity
import com.alletec.player.presentation.movie_series_list.MovieSeriesListActivity
import com.alletec.player.presentation.search.SearchMovieSeriesActivity
import com.alletec.player.presentation.user_playlist.UserPlaylistActivity
import com.alletec.player.utils.Prefs
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.example.purpleiptv.R
import com.google.gson.Gson
import constants.PrefKeys

/** Starts target; with clearTask it becomes the only screen of a new task. */
private fun Activity.open(target: Class<out Activity>, clearTask: Boolean, extras: Intent.() -> Unit = {}) {
    val intent = Intent(this, target).apply(extras)
    if (clearTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

/** The home dashboard. */
fun Activity.openHome(clearTask: Boolean = false) = open(DashboardUpdatedActivity::class.java, clearTask)

// What callers reach as ToastUtils.x(activity, ...) extends that object here, beside the screens it opens.

/** The playlist manager. */
fun ToastUtils.openConnections(activity: Activity, clearTask: Boolean = false) = activity.open(UserPlaylistActivity::class.java, clearTask)

/** The choice of login methods. */
fun Activity.openLogin(clearTask: Boolean = false) = open(LoginOptionActivity::class.java, clearTask) {
    putExtra("isFromPlaylist", false)
}

/** The login form of loginType (0 Xstream, 1 M3U, 2 code, 4 QR, 5 MAC, 6 user id, 8 activation); with playlist, to edit it. */
fun ToastUtils.openLoginScreen(
    activity: Activity,
    isFromPlaylist: Boolean,
    clearTask: Boolean,
    loginType: Int,
    source: String,
    playlist: ConnectionInfoModel? = null,
) = activity.open(LoginActivity::class.java, clearTask) {
    putExtra("isFromPlaylist", isFromPlaylist)
    putExtra("loginType", loginType)
    if (playlist != null) putExtra("playlist_model", Gson().toJson(playlist))
}

/**
 * Deletes every playlist of the current login type, then opens the playlist manager when others
 * remain, else the login choice.
 */
fun ToastUtils.resetLogin(activity: Activity, session: SessionManager, clearTask: Boolean) {
    val loginType = session.connectionInfo().loginType
    val connections = PurpleSDK.db.connection()
    connections.getAllConnections { all ->
        val (removed, kept) = all.partition { it.loginType == loginType }
        removed.forEach { connections.deleteConnection(it.uid) }
        session.clearLoginState()
        if (kept.isNotEmpty()) {
            openConnections(activity, clearTask)
        } else {
            activity.openLogin(true)
        }
    }
}

fun Activity.launchMovieSeriesListActivity(extras: Intent.() -> Unit) = open(MovieSeriesListActivity::class.java, false, extras)

fun ToastUtils.launchSearchMovieSeriesListActivity(activity: Activity, extras: Intent.() -> Unit) = activity.open(SearchMovieSeriesActivity::class.java, false, extras)

fun ToastUtils.launchVODMovieDetailActivity(activity: Activity, extras: Intent.() -> Unit) = activity.open(VODMovieDetailActivity::class.java, false, extras)

fun Activity.launchVODSeriesDetailActivity(extras: Intent.() -> Unit) = open(VODSeriesDetailActivity::class.java, false, extras)

/** The login form of loginType over the login choice: leaving the form shows the other methods. */
fun Activity.openLoginWithMode(clearTask: Boolean, loginType: Int) {
    openLogin(clearTask)
    ToastUtils.openLoginScreen(this, false, false, loginType, "")
}

/** The login choice, to add a playlist from the playlist manager (back returns there). */
fun Activity.showPin() = open(LoginOptionActivity::class.java, false) {
    putExtra("isFromPlaylist", true)
}

/** Home, or the layout choice first when the build asks for it. */
fun Activity.openMain(session: SessionManager) = if (session.shouldOpenHome()) openHome(true) else openLayoutSelection()

/** The layout choice; the layout in use is kept as the user's, then home opens. */
fun Activity.openLayoutSelection() {
    Prefs.putString(PrefKeys.KEY_USER_SELECTED_LAYOUT, SessionManager.getInstance().layoutCode().ifEmpty { "L1" })
    openHome(true)
}

/** The list of the streams of type. */
fun Activity.openStream(type: PSStreamType) = launchMovieSeriesListActivity { putExtra("STREAM_TYPE", type) }

/** Tells that the playlist was saved. */
fun ToastUtils.showNotification(activity: Activity, longer: Boolean) =
    showToast(activity, activity.getString(R.string.playlist_saved), if (longer) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)

/** A login done: the login screen closes, with RESULT_OK when ok. */
fun ToastUtils.finishLogin(activity: Activity, ok: Boolean) {
    if (ok) activity.setResult(Activity.RESULT_OK)
    activity.finish()
}

/**
 * Opens the playlist that a login has just saved: the fetch screen loads its content, then home opens as the only
 * screen, which ends the login screen too (launcher, whose RESULT_OK would end it, is not needed for that).
 */
fun ToastUtils.openPlaylist(activity: Activity, playlist: ConnectionInfoModel, launcher: ActivityResultLauncher<Intent>) =
    activity.startFetch(FetchDataModel().apply {
        jumpToDashboard = true
        refreshAll = true
        m3u = playlist.loginType == PSLoginType.M3U
        m3uUrl = playlist.domainUrl
    }, true)
