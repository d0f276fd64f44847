/*
 * Exercises the cloud user account through the app: registering in LoginActivity, the splash
 * logging in a stored user, and the playlist manager listing, editing, deleting and opening local
 * and cloud playlists. storedUser() builds the common state: an Xtream playlist from host.home(),
 * an account and an M3U playlist added to host.cloud, the user's credentials in Prefs, then a new
 * start. Results are checked on three sides: the manager's grid, the connection rows that stored()
 * reads from PurpleSDK's database, and host.cloud's accounts and playlists.
 */
package com.alletec.player.presentation.user_playlist

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alletec.player.AppHost
import com.alletec.player.presentation.dashboard.DashboardUpdatedActivity
import com.alletec.player.presentation.login.login.LoginActivity
import com.alletec.player.presentation.login.login_option.LoginOptionActivity
import com.alletec.player.utils.Prefs
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.example.purpleiptv.R
import constants.PrefKeys
import iptvpanel.PanelData.PASSWORD
import iptvpanel.PanelData.USERNAME
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import usercloud.UserCloud

/**
 * The cloud account from the launcher, against the stand-ins: its register form, the splash's login
 * of a stored user, the playlist manager's local and cloud playlists, and home's profile.
 */
@RunWith(RobolectricTestRunner::class)
class CloudAccountTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Blocks the test thread until the DAO returns all connection rows.
     */
    private fun stored() = runBlocking { PurpleSDK.getPSDatabase().connectionDao().getAllConnections() }

    /** The views under view, itself first. */
    private fun views(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** Clicks OK on the dialog on top, then follows the app. */
    private fun ok() {
        // Clicks the first TextView reading OK anywhere in the dialog, without checking whether it
        // is shown.
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == "OK" }.performClick()
        host.settle()
    }

    /** The cards of the playlist manager. */
    private fun grid() = views(host.top.findViewById(R.id.vgvPlaylist)).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** The cloud register form after a first start: LoginActivity under the form's own login type. */
    private fun registerForm() {
        host.start()
        listOf("Phone", "English", "Accept").forEach { host.click(it) }
        // Reaches the register form by intent with LOGIN_TYPE_CLOUD_REGISTER instead of through
        // the screens.
        host.launch(Intent(host.top, LoginActivity::class.java).putExtra("loginType", LoginActivity.LOGIN_TYPE_CLOUD_REGISTER))
    }

    /**
     * A device with the Xtream playlist "Home", added before any cloud login, whose app keeps the
     * e-mail and password of a cloud user; the user's account holds the panel's M3U playlist "Cloud".
     * Then the app starts again.
     */
    private fun storedUser() {
        // The Xtream playlist is saved before any cloud login, so its row has no user id.
        host.home()
        // Account id 1, the user_id of the playlist below.
        host.cloud.accounts += UserCloud.Account("1", "Ann", "Lee", EMAIL, SECRET)
        // Cloud playlist id 7, type m3u, using the panel's M3U URL.
        host.cloud.playlists += mutableMapOf("id" to "7", "user_id" to "1", "type" to "m3u", "playlist_name" to "Cloud",
            "m3u_url" to "${host.panel.baseUrl}/get.php?username=$USERNAME&password=$PASSWORD&type=m3u_plus")
        // The credentials the splash logs in with on the next start.
        Prefs.putString(PrefKeys.LoginUserEmail, EMAIL)
        Prefs.putString(PrefKeys.LoginUserPassword, SECRET)
        host.start()
    }

    /** The playlist manager: back from a login method's form while playlists are stored. */
    private fun manager() {
        // Opens the Xtream form and backs out; with playlists stored, back lands on the manager.
        host.click("Xtream login")
        host.top.onBackPressed()
        host.settle()
    }

    @Test
    fun theRegisterFormRegistersACloudUserThenAsksToConfirmTheEmail() {
        registerForm()
        listOf("First name" to "Ann", "Last name" to "Lee", "E-mail address" to EMAIL, "Password" to SECRET, "Confirm password" to SECRET)
            .forEach { (hint, text) -> host.type(hint, text) }
        host.click("Register")
        // Registering opens a dialog whose one EditText holds the e-mail to confirm.
        assertEquals(EMAIL, views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().text.toString())
        // The cloud now holds exactly one account with the form's values.
        assertEquals(listOf(listOf("Ann", "Lee", EMAIL, SECRET)), host.cloud.accounts.map { listOf(it.firstName, it.lastName, it.email, it.password) })
        // A second Register with the same e-mail is refused with the server's message.
        host.click("Register")
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withAStoredUserTheSplashLogsInAndStoresTheCloudPlaylistsBesideTheLocalOnes() {
        storedUser()
        // The token stored on start is the one the cloud issued to the account.
        assertEquals(host.cloud.accounts.single().token, PurpleSDK.getPurpleUserAccessToken())
        // Home keeps a null user id; Cloud follows it with user 1.
        assertEquals(listOf("Home" to null, "Cloud" to "1"), stored().map { it.playlistName to it.userId })
        // After logging in, the splash still ends on the login methods.
        assertTrue(host.top is LoginOptionActivity)
    }

    @Test
    fun theManagerListsTheLocalAndCloudPlaylistsAndOpensOneOnHome() {
        storedUser()
        manager()
        // Local first, then cloud, then the add card.
        assertEquals(listOf("Home", "Cloud", "Add playlist"), grid())
        host.click("Home")
        assertTrue(host.top is DashboardUpdatedActivity)
        assertEquals("Home", PurpleSDK.connection!!.playlistName)
    }

    @Test
    fun editingAPlaylistLogsItInAgainUnderItsNewNameOnTheDeviceAndInTheCloud() {
        storedUser()
        manager()
        // Edit mode, so the next card clicked opens in the form for editing.
        host.tap(R.id.linearEdit)
        host.click("Home")
        host.type("Playlist name", "Home 2")
        // Saving logs in again: the row gains user 1 and the cloud playlist with id 1 takes the
        // new name.
        host.click("Add playlist")
        assertEquals(listOf("Home 2" to "1", "Cloud" to "1"), stored().map { it.playlistName to it.userId })
        assertEquals("Home 2", host.cloud.playlists.single { it["id"] == "1" }["playlist_name"])
    }

    @Test
    fun deletingAPlaylistTakesItFromTheGridTheDeviceAndTheCloud() {
        storedUser()
        manager()
        // Delete mode; clicking Cloud asks for confirmation, which ok() gives.
        host.tap(R.id.linearDelete)
        host.click("Cloud")
        ok()
        assertEquals(listOf("Home", "Add playlist"), grid())
        assertEquals(listOf("Home"), stored().map { it.playlistName })
        // The cloud's list then holds only Home.
        assertEquals(listOf("Home"), host.cloud.playlists.map { it["playlist_name"] })
    }

    @Test
    fun homesProfileLogsOutOfTheLoginTypeThenTheManagerSwitchesToAnotherPlaylist() {
        storedUser()
        manager()
        host.click("Home")
        // The profile icon asks to log out; OK removes the current playlist from the device and
        // returns to the manager.
        host.tap(R.id.imgProfile)
        ok()
        assertEquals(listOf("Cloud", "Add playlist"), grid())
        assertEquals(listOf("Cloud"), stored().map { it.playlistName })
        host.click("Cloud")
        assertTrue(host.top is DashboardUpdatedActivity)
        assertEquals("Cloud", PurpleSDK.connection!!.playlistName)
    }

    /**
     * Shared by storedUser, the register form and the assertions, so prefs, account and expected
     * values agree.
     */
    private companion object {
        const val EMAIL = "ann@example.com"
        const val SECRET = "s3cret!"
    }
}
