/*
 * Drives the app and PurpleSDK against the media cloud server held by AppHost, and checks each job
 * on both sides. On the server side it checks what was recorded in media's maps and request count;
 * on the device it checks the database. Tests begin at the launcher with host.start or at the home
 * screen with host.home, and make cloud requests through PurpleSDK builders whose success and
 * error callbacks call() folds into one value. rows() reads the device database with SQL so
 * results compare as lists of text. Profiles made with kids() are set as PurpleSDK.activateProfile
 * before profile-scoped requests.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ToastUtils
import app.extensions.launchVODMovieDetailActivity
import com.alletec.player.AppHost
import com.alletec.player.models.FetchDataModel
import com.alletec.player.presentation.dialogs.ProfileImageChooserDialog
import com.alletec.player.presentation.user_playlist.UserPlaylistActivity
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.SdkStandIns.Companion.result
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.PurpleAiDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitleItem
import com.dorvobex.purplesdk.sdkmodels.OpenSubtitlesUrl
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkmodels.UpdateHistory
import com.dorvobex.purplesdk.sdkmodels.UpdateParentalControl
import com.dorvobex.purplesdk.sdkmodels.entity_models.PUserModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSContentType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.example.purpleiptv.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The media cloud's jobs against its stand-in: screens from the launcher, the rest through PurpleSDK after the app's start. */
@RunWith(RobolectricTestRunner::class)
class MediaCloudTest {
    /**
     * One host per test, stopped after each test.
     */
    private val host = AppHost()
    /**
     * The server side the assertions inspect: users, tokens, profiles, favourites, history,
     * controls and its request count.
     */
    private val media = host.media

    @After
    fun stop() = host.stop()

    /** What a media request reported: (code, reply), or its PSCloudError. */
    private fun call(start: ((Int, Any?) -> Unit, (PSCloudError) -> Unit) -> Unit): Any =
        result { done -> start({ code, reply -> done(code to reply) }, { done(it) }) }

    /** The rows of [sql] with [args] on this device, each column as text. */
    private fun rows(sql: String, vararg args: Any?) = PurpleSDK.getPSDatabase().openHelper.readableDatabase.query(sql, args).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    /** A new cloud profile "Kids" (PIN 1234, parental PIN 0000) of the current playlist. */
    private fun kids(): UserProfileModel = (call { ok, error ->
        PurpleSDK.createProfileMMUser().setRequiredParams("Kids", "1234", "0000", "", PurpleSDK.connection!!.playlistId, null)
            .onSuccessResponse(ok).onErrorResponse(error).execute()
    } as Pair<*, *>).second as UserProfileModel

    /**
     * Asks for a profile with a PIN; the result is (code, reply) or a PSCloudError.
     */
    private fun access(profileId: String?, pin: String) =
        call { ok, error -> PurpleSDK.accessProfileMMUser().setRequiredParams(profileId, pin).onSuccessResponse(ok).onErrorResponse(error).execute() }

    @Test
    fun thePlaylistManagerLogsTheStoredCloudUserInAndRegistersAnUnknownOne() {
        // Starts at the launcher and passes its setup screens by clicking through them.
        host.start()
        listOf("Phone", "English", "Accept").forEach { host.click(it) }
        // A cloud user stored on the device before logging in.
        runBlocking { PurpleSDK.getPSDatabase().userDao().insertUser(PUserModel(userId = "42", email = "viewer@example.com")) }
        // The typed ID and PIN differ from the stored user's.
        host.type("User ID", "1001")
        host.type("PIN", "4321")
        // click returns the activity it leads to, and login must land on the user playlist screen.
        assertTrue(host.click("Login") is UserPlaylistActivity)
        // The server then knows only the stored user 42, registered with that password string; the
        // typed 1001 is not among its users.
        assertEquals(mapOf("42" to "DEFAULT_PASSWORD"), media.users)
        // The access token the SDK now holds maps to user 42 on the server.
        assertEquals("42", media.tokens[PurpleSDK.getPurpleMediaAccessToken()])
    }

    @Test
    fun profilesAreCreatedAccessedByPinChangedAndDeletedInTheCloudAndOnTheDevice() {
        host.home()
        val id = kids().profileId
        // The device row's uid, read as text and converted, is passed along with the cloud profile
        // id to the rename, PIN, image and delete calls.
        val uid = rows("SELECT uid FROM UserProfileModel WHERE profileId = ?", id).single()[0]!!.toLong()
        // A wrong PIN comes back through the error callback with this message.
        assertEquals("Invalid PIN", (access(id, "9999") as PSCloudError).errorMsg)
        // The right PIN gives code 200 and this reply text.
        assertEquals(200 to "Profile accessed", access(id, "1234"))
        call { ok, error -> PurpleSDK.renameProfileMMUser().setRequiredParams(id, uid, "Teens").onSuccessResponse(ok).onErrorResponse(error).execute() }
        call { ok, error -> PurpleSDK.changeProfilePinMMUser().setRequiredParams(id, uid, "4321").onSuccessResponse(ok).onErrorResponse(error).execute() }
        call { ok, error -> PurpleSDK.changeProfileParentalPinMMUser().setRequiredParams(id, uid, "1111").onSuccessResponse(ok).onErrorResponse(error).execute() }
        val image = "${media.baseUrl}avatars/owl.png"
        call { ok, error -> PurpleSDK.changeProfileImageMMUser().setRequiredParams(id, uid, image).onSuccessResponse(ok).onErrorResponse(error).execute() }
        // Reads the profiles back from the cloud; the reply is a list of UserProfileModel.
        val cloud = (call { ok, error -> PurpleSDK.getAllProfilesMMUser().onSuccessResponse(ok).onErrorResponse(error).execute() } as Pair<*, *>).second as List<*>
        val changed = listOf("Teens", "4321", "1111", image)
        // The cloud holds one profile that carries all four changes.
        assertEquals(listOf(changed), cloud.map { (it as UserProfileModel).run { listOf(profileName, pin, parentalPin, profileImage) } })
        // The query has no filter, so the device must also hold exactly one profile row with the
        // same four values.
        assertEquals(listOf(changed), rows("SELECT profileName, pin, parentalPin, profileImage FROM UserProfileModel"))
        // Deleting removes the profile from the server and its row from the device.
        call { ok, error -> PurpleSDK.deleteProfileMMUser().setRequiredParams(id, uid).onSuccessResponse(ok).onErrorResponse(error).execute() }
        assertTrue(media.profiles.isEmpty() && rows("SELECT uid FROM UserProfileModel").isEmpty())
    }

    @Test
    fun aSixthProfileIsRefused() {
        host.home()
        // Five profiles are accepted first.
        repeat(5) { kids() }
        val sixth = call { ok, error ->
            PurpleSDK.createProfileMMUser().setRequiredParams("Kids", "1234", "0000", "", PurpleSDK.connection!!.playlistId, null)
                .onSuccessResponse(ok).onErrorResponse(error).execute()
        }
        // The sixth fails with error code 31 and adds no device row, so five remain.
        assertEquals(listOf(31, 5), listOf((sixth as PSCloudError).errorCode, rows("SELECT uid FROM UserProfileModel").size))
    }

    @Test
    fun theAvatarChooserListsTheCloudsAvatarsAndPicksOne() {
        val home = host.home() as FragmentActivity
        var picked: String? = null
        // The first callback receives the picked image URL; the second is left empty.
        val chooser = ProfileImageChooserDialog({ picked = it }, {})
        chooser.show(home.supportFragmentManager, "avatars")
        // Lets the dialog load its avatar list before the grid is read.
        host.settle()
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.rvAvatars)
        // Only the cells the RecyclerView has laid out are read.
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) }
        // Only cells whose category label is shown count, which gives one label per category, in
        // order.
        assertEquals(listOf("Animals", "Sports"), cells.map { it.findViewById<TextView>(R.id.txtAvatarCategory) }.filter { it.isShown }.map { it.text.toString() })
        // The second cell is expected to pick the owl image under the server's base URL.
        cells[1].performClick()
        assertEquals("${media.baseUrl}avatars/owl.png", picked)
    }

    @Test
    fun aFavouriteToggledOnAMovieWithAnActiveProfileReachesTheCloud() {
        host.home()
        // Loads playlist content so that category 10 holds the movie opened below.
        host.fetch(FetchDataModel())
        val profile = kids().also { PurpleSDK.activateProfile = it }
        // Reads category 10 from the device and expects exactly one Vod, which the detail screen
        // takes from SessionManager.
        val movie = result { done -> PurpleSDK.db.vod().searchAndSortByCategory("10", onDbOperation = done) } as List<*>
        SessionManager.getInstance().setSelectedModel(movie.single() as Vod)
        // Opens the detail screen for movie 501 from the top activity, then settles.
        ToastUtils.launchVODMovieDetailActivity(host.top) { putExtra("MOVIE_ID", "501") }
        host.settle()
        host.click("Add to favourites")
        val favourite = media.favourites.values.single()
        // The server's favourite carries the active profile's id, the movie id and the type movie.
        assertEquals(listOf(profile.profileId, "501", "movie"), listOf("profile_id", "content_id", "content_type").map { favourite.getString(it) })
        // The device's favourite row stores the server's _id as favouriteId.
        assertEquals(listOf(listOf(favourite.getString("_id"))), rows("SELECT favouriteId FROM UserDataManageModel WHERE favourite = 1"))
        host.click("Remove from favourites")
        // Removing empties the server's favourites, and the button text returns to "Add to
        // favourites".
        assertTrue(media.favourites.isEmpty() && "Add to favourites" in host.texts())
    }

    @Test
    fun historyUpdatesAndDeletesReachTheCloudAndTheDevice() {
        host.home()
        val profile = kids().also { PurpleSDK.activateProfile = it }
        // The fourth value, "120", is what the server stores as skip_time.
        val watched = UpdateHistory("501", "movie", "", "120", "40")
        call { ok, error -> PurpleSDK.updateHistory().setRequiredParams(watched).onSuccessResponse(ok).onErrorResponse(error).execute() }
        val entry = media.history.values.single()
        assertEquals(listOf(profile.profileId, "501", "120"), listOf("profile_id", "content_id", "skip_time").map { entry.getString(it) })
        // Exactly one local history row, whose historyId must equal the server's _id.
        val (uid, cloudId) = rows("SELECT uid, historyId FROM HistoryModel").single()
        assertEquals(entry.getString("_id"), cloudId)
        // Deletion goes by the local uid and clears both sides.
        call { ok, error -> PurpleSDK.deleteHistory().setRequiredParams(uid!!.toLong()).onSuccessResponse(ok).onErrorResponse(error).execute() }
        assertTrue(media.history.isEmpty() && rows("SELECT uid FROM HistoryModel").isEmpty())
    }

    @Test
    fun whileUnpaidFavouriteAndHistoryFetchesGiveNoDataAndAskNothing() {
        host.home()
        PurpleSDK.activateProfile = kids()
        // One favourite is written first, and the request count is taken after it.
        call { ok, error -> PurpleSDK.updateFavourite().setRequiredParams(PSContentType.MOVIE, "501", true).onSuccessResponse(ok).onErrorResponse(error).execute() }
        val asked = media.server.requestCount
        // Both fetches succeed with an empty reply, with codes 200 and 210.
        assertEquals(200 to "", call { ok, error -> PurpleSDK.fetchFavouritesFromCloud().onSuccessResponse(ok).onErrorResponse(error).execute() })
        assertEquals(210 to "", call { ok, error -> PurpleSDK.fetchHistoryFromCloud().onSuccessResponse(ok).onErrorResponse(error).execute() })
        // The unchanged count shows that neither fetch sent a request.
        assertEquals(asked, media.server.requestCount)
    }

    @Test
    fun parentalControlUpdatesReachTheCloudAndAFetchRestoresThem() {
        host.home()
        val profile = kids().also { PurpleSDK.activateProfile = it }
        // Opens the profile with its PIN before changing its controls.
        access(profile.profileId, "1234")
        // Locks and then unlocks the same category.
        for (lock in listOf(true, false)) call { ok, error ->
            PurpleSDK.updateParentalControl().setRequiredParams(UpdateParentalControl(PSContentType.LIVE_TV, "1", "", "News", lock))
                .onSuccessResponse(ok).onErrorResponse(error).execute()
        }
        // The server keeps a single control for that category, and its lock is false after the
        // second update.
        val control = media.controls.values.single()
        assertEquals(listOf(profile.profileId, "1", "News", false), listOf("profile_id", "category_id", "category_title", "lock").map { control.get(it) })
        // Wipes the device copy so that only the fetch can bring it back.
        PurpleSDK.getPSDatabase().openHelper.writableDatabase.execSQL("DELETE FROM UserDataManageModel")
        assertEquals(200 to "", call { ok, error -> PurpleSDK.fetchParentalControlFromCloud().onSuccessResponse(ok).onErrorResponse(error).execute() })
        // The fetch restores category 1 unlocked, with the server's _id as controlId.
        assertEquals(listOf(listOf("1", "0", control.getString("_id"))), rows("SELECT categoryId, lock, controlId FROM UserDataManageModel"))
    }

    @Test
    fun subtitlesOfAMovieAndAnEpisodeAreFoundAndDownloaded() {
        host.home()
        // Searches with the test key and returns the reply's list of OpenSubtitleItem.
        fun search(url: OpenSubtitlesUrl) = (call { ok, error -> PurpleSDK.searchSubtitle(host.top, url, "key", ok, error) } as Pair<*, *>).second as List<*>
        // Downloads with "1". A success gives a file path, reported with code 200, and an error
        // text is wrapped in a PSCloudError. The file's third line is what gets compared.
        fun download(item: Any?) = File((call { ok, error ->
            PurpleSDK.downloadSubtitle(item as OpenSubtitleItem, "1", { ok(200, it) }, { error(PSCloudError(it)) })
        } as Pair<*, *>).second as String).readLines()[2]
        val movie = search(OpenSubtitlesUrl(PSStreamType.VOD, "The Long Road"))
        // The movie search gives English, then Spanish.
        assertEquals(listOf("English", "Spanish"), movie.map { (it as OpenSubtitleItem).languageName })
        assertEquals("The Long Road (en)", download(movie[0]))
        // The episode search names season 1 and episode 2, and its second item, Spanish, is
        // downloaded.
        assertEquals("City Lights S1E2 (es)", download(search(OpenSubtitlesUrl(PSStreamType.SERIES, "City Lights", "1", "2"))[1]))
    }

    @Test
    fun aiSearchAnswersAndStoresTheQuestionAndAnswer() {
        host.home()
        // The reply is a code paired with a PurpleAIModel.
        val (code, answer) = call { ok, error -> PurpleSDK.aiSearch().search("something about a long road", ok, error) } as Pair<*, *>
        assertEquals(listOf(200, "something about a long road", "The Long Road"), listOf(code, (answer as PurpleAIModel).question, answer.answer))
        // A separate builder on the IO dispatcher reads every stored chat.
        val stored = result { done -> PurpleAiDaoBuilder(CoroutineScope(Dispatchers.IO), PurpleSDK.getPSDatabase()).getAllPurpleAIChat(done) } as List<*>
        // One chat is stored, under the current connection's uid, with the answer.
        assertEquals(listOf(PurpleSDK.connection!!.uid to "The Long Road"), stored.map { (it as PurpleAIModel).connectionId to it.answer })
        val question = "a long road & city lights"
        // A question containing "&" comes back unchanged as the model's question.
        assertEquals(question, ((call { ok, error -> PurpleSDK.aiSearch().search(question, ok, error) } as Pair<*, *>).second as PurpleAIModel).question)
    }
}
