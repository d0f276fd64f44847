package com.alletec.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.network.HostRewriteInterceptor
import codeserver.CodeServer
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.fetch_data.FetchDataActivity
import com.alletec.player.presentation.splash.SplashActivity
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSStreamType
import configserver.ConfigServer
import iptvpanel.IptvPanel
import iptvpanel.PanelData
import kotlinx.coroutines.runBlocking
import mediacloud.MediaCloud
import moviedb.MovieDb
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVideoView
import recordingcloud.RecordingCloud
import usercloud.UserCloud

/**
 * The host's part of a start under Robolectric, which runs the app but manages no task: the
 * stand-ins serve on localhost (the config's fixed host points at the config server), the launcher
 * is started, and every activity the app starts is started in turn, finished ones are closed
 * (their results delivered), as a device's activity manager would. The video the splash plays is
 * the host's too: it has no player, so the video ends at once.
 */
class AppHost {
    val panel = IptvPanel().start()
    val code = CodeServer(panel.baseUrl, PanelData.USERNAME, PanelData.PASSWORD).start()
    val cloud = UserCloud().start()
    val recording = RecordingCloud().start()
    val media = MediaCloud().start()
    val config = ConfigServer(listOf(panel.baseUrl), code.baseUrl, cloud.server.url("/").toString().trimEnd('/'), media.baseUrl, recording.url).start()
    val configBase = config.server.url("/").toString().trimEnd('/')
    val movieDb = MovieDb().start()
    private val tasks = ArrayDeque<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()

    init {
        // The config's fixed host is the config server; the SDK's IP check (activation, MAC key) and the QR
        // images are the code server's; TMDB and OMDB are the movie database's.
        HostRewriteInterceptor.targets = HostRewriteInterceptor.targets + ("cdn.appconfig.example" to configBase) +
            ("checkip.justwatch.com" to code.baseUrl) + ("api.qrserver.com" to code.baseUrl) + listOf("api.themoviedb.org", "www.omdbapi.com").associateWith { movieDb.baseUrl }
    }

    val top: Activity get() = tasks.last().get()

    /** Told of each screen as it opens. */
    var onLaunch: () -> Unit = {}

    /** Starts the launcher, then follows the app until it waits for the user. */
    fun start(): Activity = launch(Intent(app, SplashActivity::class.java))

    fun launch(intent: Intent): Activity {
        tasks.lastOrNull()?.pause()?.stop()
        tasks.addLast(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup())
        onLaunch()
        return settle()
    }

    /** Runs the app's work (main thread and the servers' replies) until no screen changes for a while. */
    fun settle(): Activity {
        var quiet = 0
        while (quiet < 30) {
            shadowOf(Looper.getMainLooper()).idle()
            if (step()) quiet = 0 else quiet++
            Thread.sleep(20)
        }
        return top
    }

    private fun step(): Boolean {
        (top.findViewById<View>(com.example.purpleiptv.R.id.videoView) as? android.widget.VideoView)?.let { video ->
            if (video.isShown) (shadowOf(video) as ShadowVideoView).onCompletionListener?.let { video.setOnCompletionListener(null); it.onCompletion(null); return true }
        }
        // Robolectric hands the started activities back last first.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
        started.forEach { intent ->
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) tasks.forEach { it.get().finish() }
            launch(intent)
        }
        if (started.isNotEmpty()) return true
        val finished = tasks.lastOrNull { it.get().isFinishing } ?: return false
        tasks.remove(finished)
        val result = shadowOf(finished.get())
        finished.pause().stop().destroy()
        tasks.lastOrNull()?.let { below ->
            if (below.get().isFinishing) return true
            shadowOf(below.get()).nextStartedActivityForResult?.let { request ->
                shadowOf(below.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)
            }
            below.restart().resume()
        }
        return true
    }

    /** The texts the top screen shows (with the hints of empty fields), in order. */
    fun texts(): List<String> = mutableListOf<String>().also { collect(top.window.decorView, it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is EditText && view.text.isEmpty()) view.hint?.let { into += "[$it]" }
        else if (view is EditText && view.transformationMethod is PasswordTransformationMethod) into += "•".repeat(view.length())
        else if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), into) }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }
    }

    /** A first start up to the login methods (device type, language, the agreement), then the method named. */
    fun loginMethod(method: String): Activity {
        start()
        listOf("Phone", "English", "Accept", "Cancel", method).forEach { click(it) }
        return top
    }

    /** A first start and a login to the stand-in panel (Xtream, or "M3U playlist" for its playlist), up to home. */
    fun home(login: String = "Xtream login"): Activity {
        loginMethod(login)
        val fields = if (login == "Xtream login") listOf("Server URL" to panel.baseUrl, "Username" to PanelData.USERNAME, "Password" to PanelData.PASSWORD)
        else listOf("Playlist URL" to "${panel.baseUrl}/get.php?username=${PanelData.USERNAME}&password=${PanelData.PASSWORD}&type=m3u_plus")
        (listOf("Playlist name" to "Home") + fields).forEach { (hint, text) -> type(hint, text) }
        return click("Add playlist")
    }

    /** Runs the fetch screen with model, as home starts it, until it returns. */
    fun fetch(model: FetchDataModel) {
        launch(Intent(top, FetchDataActivity::class.java).putExtra(FetchDataActivity.EXTRA_MODEL, model))
        while (top is FetchDataActivity) settle()
    }

    /** Opens the playlist named name from the playlist manager on home, whose Refresh then loads it from its panel: the lists it holds. */
    fun openPlaylist(name: String): List<PSStreamType> {
        click(name)
        Thread.sleep(1000)
        tap(com.example.purpleiptv.R.id.fifthActionButton)
        while (top is FetchDataActivity) settle()
        return runBlocking { PurpleSDK.getPSDatabase().refreshDataDao().getRefreshModelList(PurpleSDK.connection!!.uid) }
            .filter { (it.count ?: 0) > 0 }.mapNotNull { it.streamType }
    }

    /** Clicks the view of the top screen with id (where the text is not the clickable view, or shows twice), then follows the app. */
    fun tap(id: Int): Activity {
        top.findViewById<View>(id).performClick()
        return settle()
    }

    /** Clicks what shows text, then follows the app. */
    fun click(text: String): Activity {
        find(top.window.decorView) { it is TextView && it !is EditText && it.text.toString() == text }!!.performClick()
        return settle()
    }

    /** Types into the field whose hint is hint. */
    fun type(hint: String, text: String) =
        (find(top.window.decorView) { it is EditText && it.hint?.toString() == hint } as EditText).setText(text)

    fun stop() = listOf(panel.server, code.server, cloud.server, recording.server, media.server, config.server, movieDb.server).forEach { it.shutdown() }
}
