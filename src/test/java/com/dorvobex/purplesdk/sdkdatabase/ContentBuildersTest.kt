/*
 * Runs the VOD, series and live TV builders on one connection's rows, filled identically in the
 * three tables. It checks search, sorting, paging, category and favourite filters, counts and
 * recent lists. fill() also writes two user-data rows: one hides category 2, and one marks v0 as a
 * favourite. As a result, every builder sees only the two rows of category 1, Alpha and Zulu, and
 * Beta never appears. Results come back through await(), which hands each builder method its
 * callback.
 */
package com.dorvobex.purplesdk.sdkdatabase

import android.app.Application
import app.connection.ConnectionSync
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.LiveTvDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.SeriesDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.VodDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.LiveChannelModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.SeriesModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.VodModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSSortOption
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentBuildersTest : DbTestSupport() {
    /**
     * Set anew before each test, with the uid the database assigned.
     */
    private lateinit var conn: ConnectionInfoModel

    @Before
    fun fill() {
        // The uid is written back so that the content rows below can reference the stored
        // connection.
        conn = ConnectionInfoModel(playlistName = "p").also { runBlocking { it.uid = ConnectionSync.saveConnectionInfo(db.connectionDao(), it) } }
        // num, category, name, added: "Zulu" is the newest; category 2 is hidden by the profile, "Alpha" is a favourite.
        val rows = listOf(Triple("1", "Alpha", "100"), Triple("1", "Zulu", "300"), Triple("2", "Beta", "200")).withIndex()
        runBlocking {
            db.channelListDao().insertAll(rows.map { (i, r) -> VodModel(connectionId = conn.uid, num = i.toLong(), categoryId = r.first, streamId = "v$i", name = r.second, added = r.third) })
            db.seriesDao().insertSeries(rows.map { (i, r) -> SeriesModel(connectionId = conn.uid, num = i.toLong(), categoryId = r.first, seriesId = "v$i", name = r.second, lastModified = r.third) })
            // Only live channel 0 (Alpha) has tvArchive "1", which the catch-up query relies on.
            db.liveChannelDao().replaceAll(rows.map { (i, r) -> LiveChannelModel(connectionId = conn.uid, num = i.toLong(), categoryId = r.first, streamId = "v$i", name = r.second, added = r.third, tvArchive = if (i == 0) "1" else "0") })
        }
        val sql = db.openHelper.writableDatabase
        // The hide flag on category "2" removes Beta from every result.
        sql.execSQL("INSERT INTO UserDataManageModel (contentId, categoryId, localProfileId, connectionId, favourite, lock, archive, hide) VALUES ('2', '2', 0, ?, 0, 0, 0, 1)", arrayOf(conn.uid))
        // The favourite flag on content "v0" marks Alpha as the only favourite.
        sql.execSQL("INSERT INTO UserDataManageModel (contentId, localProfileId, connectionId, favourite, lock, archive, hide) VALUES ('v0', 0, ?, 1, 0, 0, 0)", arrayOf(conn.uid))
    }

    @Test
    fun moviesAreSearchedSortedPagedAndCounted() {
        val b = VodDaoBuilder(scope, db, conn, null)
        assertEquals(listOf("Alpha", "Zulu"), await<List<Vod>> { b.searchAndSort(onDbOperation = it) }.map { it.name })
        // With ZtoA, the two visible names are reversed.
        assertEquals(listOf("Zulu", "Alpha"), await<List<Vod>> { b.searchAndSort(sortOption = PSSortOption.ZtoA, onDbOperation = it) }.map { it.name })
        // The arguments 1 and 1 return only the second visible row, Zulu.
        assertEquals(listOf("Zulu"), await<List<Vod>> { b.searchAndSortPage(1, 1, onDbOperation = it) }.map { it.name })
        // The lower-case "zu" matches Zulu inside category "1".
        assertEquals(listOf("Zulu"), await<List<Vod>> { b.searchAndSortByCategory("1", "zu", onDbOperation = it) }.map { it.name })
        assertEquals(listOf("Alpha"), await<List<Vod>> { b.searchAndSortByFavorite(onDbOperation = it) }.map { it.name })
        assertTrue(await<List<Vod>> { b.searchAndSortByFavorite(onDbOperation = it) }.single().favourite)
        // The count is 2 rather than 3, because the hidden Beta is excluded.
        assertEquals(2L, await<Long> { b.searchAndSortCount(onDbOperation = it) })
        assertEquals(1L, await(b::getFavoriteCount))
        // Newest first by added: Zulu (300) before Alpha (100); Beta (200) stays out because it is
        // hidden.
        assertEquals(listOf("Zulu", "Alpha"), await<List<Vod>?> { b.getRecentlyAdded(5, onDbOperation = it) }!!.map { it.name })
        // The favourite check goes by the stream id, "v0".
        assertTrue(await<Boolean> { b.isFavourite("v0", it) })
    }

    @Test
    fun seriesAreSearchedByCategoryAndRecency() {
        val b = SeriesDaoBuilder(scope, db, conn, null)
        assertEquals(listOf("Alpha", "Zulu"), await<List<Series>> { b.searchAndSort(onDbOperation = it) }.map { it.name })
        assertEquals(1L, await<Long> { b.searchAndSortByCategoryCount("1", "alp", it) })
        // With a limit of 1, only Zulu comes back, the latest by lastModified.
        assertEquals(listOf("Zulu"), await<List<Series>> { b.getRecentlyAdded(1, onDbOperation = it) }.map { it.name })
        // The random list holds just the two visible series.
        assertEquals(2, await(b::getRandomSeries).size)
        // The first row carries a channelCountPerGroup of 2, matching the two visible series of
        // category 1.
        assertEquals(2, await<List<Series>> { b.searchAndSort(onDbOperation = it) }.first().channelCountPerGroup)
    }

    @Test
    fun liveChannelsIncludingCatchUp() {
        val b = LiveTvDaoBuilder(scope, db, conn, null)
        assertEquals(listOf("Alpha", "Zulu"), await<List<LiveChannel>> { b.searchAndSort(onDbOperation = it) }.map { it.name })
        // With true, only Alpha comes back, the one channel with tvArchive "1", even though Zulu
        // is newer.
        assertEquals(listOf("Alpha"), await<List<LiveChannel>> { b.getRecentlyAdded(5, null, true, onDbOperation = it) }.map { it.name })
        assertEquals(1L, await<Long> { b.searchAndSortByFavoriteCount(onDbOperation = it) })
        // Once the connection's channels are deleted, the count drops to 0.
        runBlocking { db.liveChannelDao().deleteByConnection(conn.uid) }
        assertEquals(0L, await<Long> { b.searchAndSortCount(onDbOperation = it) })
    }
}
