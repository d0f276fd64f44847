/*
 * Refreshes the current playlist from home and counts its movie, series, category and refresh rows
 * with raw SQL. It then opens the login screen in edit mode with that connection, renames it and
 * saves. The connection row must keep its uid under the new name, and all four counts must drop to
 * zero.
 */
package com.alletec.player.presentation.login

import app.extensions.ToastUtils
import app.extensions.openLoginScreen
import com.alletec.player.AppHost
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.example.purpleiptv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Editing a stored playlist in its login form, as the playlist manager opens it, after a refresh loaded its content. */
@RunWith(RobolectricTestRunner::class)
class EditPlaylistTest {
    private val host = AppHost()

    @After
    fun stop() = host.stop()

    /**
     * Runs the query with the uid as its one argument and returns column 0 of every row as text.
     */
    private fun rows(sql: String, uid: Long) = GlobalContext.get().get<PSDatabase>().openHelper.readableDatabase
        .query(sql, arrayOf(uid)).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private fun stored(uid: Long) = listOf("VodModel", "SeriesModel", "CategoryModel", "RefreshDataModel")
        .map { rows("SELECT COUNT(*) FROM $it WHERE connectionId = ?", uid).single() }

    @Test
    fun theEditedPlaylistKeepsItsRowUnderTheNewNameAndItsLoadedContentGoes() {
        host.home()
        Thread.sleep(1000)
        host.tap(R.id.fifthActionButton)
        val playlist = PurpleSDK.connection!!
        // The counts are compared as strings because rows reads column 0 with getString.
        assertEquals(listOf("2", "1", "5", "3"), stored(playlist.uid))
        ToastUtils.openLoginScreen(host.top, true, false, 0, "", playlist)
        host.settle()
        host.type("Playlist name", "Renamed")
        host.click("Add playlist")
        assertEquals(listOf("Renamed"), rows("SELECT playlistName FROM ConnectionInfoModel WHERE uid = ?", playlist.uid))
        assertEquals(listOf("0", "0", "0", "0"), stored(playlist.uid))
    }
}
