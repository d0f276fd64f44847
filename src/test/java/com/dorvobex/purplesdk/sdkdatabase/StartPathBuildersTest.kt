/*
 * Checks the builders read on the start path with a saved connection: refresh bookkeeping,
 * categories, the programme guide, cloud recording downloads and the panel account. Most tests
 * first save a connection with ConnectionSync so rows can carry the uid it returns. They then seed
 * rows through a DAO or raw SQL and read back through the builder with await. Raw SQL fills only
 * the columns it lists, so a test can place rows in tables such as VodModel without building their
 * models.
 */
package com.dorvobex.purplesdk.sdkdatabase

import android.app.Application
import app.connection.ConnectionSync
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.CategoryDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.CloudRecordDownloadDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.EpgDescDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.RefreshDataDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.XstreamUserInfoDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartPathBuildersTest : DbTestSupport() {
    /**
     * Saves a fresh connection and copies the uid returned by saveConnectionInfo onto the model,
     * so later rows and builders use the stored id.
     */
    private fun connection() = runBlocking {
        ConnectionInfoModel(playlistName = "p").also { it.uid = ConnectionSync.saveConnectionInfo(db.connectionDao(), it) }
    }

    @Test
    fun refreshBookkeepingKeepsOneRowPerType() {
        val conn = connection()
        runBlocking {
            // Two VOD writes for one connection: the second, with count 5, is expected to replace
            // the first rather than add a row.
            db.refreshDataDao().replaceRefreshData(RefreshDataModel(connectionId = conn.uid, streamType = PSStreamType.VOD, count = 3))
            db.refreshDataDao().replaceRefreshData(RefreshDataModel(connectionId = conn.uid, streamType = PSStreamType.VOD, count = 5))
            db.refreshDataDao().replaceRefreshData(RefreshDataModel(connectionId = conn.uid, streamType = PSStreamType.LIVE, count = 1))
        }
        // A bound reference to getRefreshModelList on a builder made from the refresh DAO and the
        // connection.
        val rows = await(RefreshDataDaoBuilder(scope, db.refreshDataDao(), conn)::getRefreshModelList)
        // associate maps each row's type to its count, so VOD must map to 5 and LIVE to 1.
        assertEquals(mapOf(PSStreamType.VOD to 5, PSStreamType.LIVE to 1), rows.associate { it.streamType to it.count })
    }

    @Test
    fun categoriesComeFromTheContentWithoutHiddenOnes() {
        val conn = connection()
        // The writable SQLite handle under the Room database, used to insert rows directly.
        val sqlite = db.openHelper.writableDatabase
        for ((cat, name) in listOf("1" to "Action", "2" to "Drama", "3" to "Kids")) {
            // Each movie gets its category id and name, with defaultCategoryIndex set to the
            // category number and the same connection uid.
            sqlite.execSQL("INSERT INTO VodModel (connectionId, num, channelCountPerGroup, defaultCategoryIndex, categoryId, categoryName, name, isAdult) VALUES (?, 0, 0, ?, ?, ?, ?, 0)",
                arrayOf(conn.uid, cat.toInt(), cat, name, "movie $cat"))
        }
        // A user-data row for content and category 2 under local profile 0 with hide set to 1;
        // this is the row that drops Drama from the result.
        sqlite.execSQL("INSERT INTO UserDataManageModel (contentId, categoryId, localProfileId, connectionId, favourite, lock, archive, hide) VALUES ('2', '2', 0, ?, 0, 0, 0, 1)", arrayOf(conn.uid))
        // Built with a null profile; the VOD categories are derived from the movie rows inserted
        // above.
        val vod = await(CategoryDaoBuilder(scope, db, conn, null)::searchAndSortVodCategory)
        // Action and Kids remain, in that order, and Drama is hidden.
        assertEquals(listOf("Action", "Kids"), vod.map { it.categoryName })
        runBlocking {
            // replaceAllInTransaction stores a single LIVE category, which fetchCategoriesByType
            // must then return for this connection.
            db.categoryDao().replaceAllInTransaction(listOf(CategoryModel(connectionId = conn.uid, categoryId = "9", categoryName = "News", streamType = PSStreamType.LIVE)))
            assertEquals(listOf("News"), db.categoryDao().fetchCategoriesByType(conn.uid, PSStreamType.LIVE, false, "DEFAULT", false).map { it.categoryName })
        }
    }

    @Test
    fun guideIsStoredPerConnectionAndChannel() {
        val conn = connection()
        val b = EpgDescDaoBuilder(scope, db, conn)
        // The first channel's programmes are listed late first, so the read below has to order
        // them by start time. The second channel's row only counts toward the channel total.
        val rows = listOf(EPGModelDescription(connectionId = conn.uid, epgChannelId = "bbc", startTime = 200, endTime = 300, programmeTitle = "late"),
            EPGModelDescription(connectionId = conn.uid, epgChannelId = "bbc", startTime = 100, endTime = 200, programmeTitle = "early"),
            EPGModelDescription(connectionId = conn.uid, epgChannelId = "cnn", startTime = 100, endTime = 200))
        await<Unit> { cb -> b.insert(rows) { cb(Unit) } }
        // getEPGById returns this channel's programmes in start-time order: early, then late.
        assertEquals(listOf("early", "late"), await<List<EPGModelDescription>> { b.getEPGById("bbc", it) }.map { it.programmeTitle })
        // The window from 250 to 260 lies inside the 200 to 300 programme, so only "late" matches.
        assertEquals(listOf("late"), await<List<EPGModelDescription>> { b.getEPGByIdUsingTime("bbc", 250, 260, it) }.map { it.programmeTitle })
        // Two distinct channel ids among the three rows give a count of 2.
        assertEquals(2L, await(b::getEpgChannelCount))
        // Deletes by the builder's connection, which leaves getAllEPGS empty.
        await<Unit> { cb -> b.deleteAllEPGByConnectionId { cb(Unit) } }
        assertEquals(0, await(b::getAllEPGS).size)
    }

    @Test
    fun cloudRecordDownloadsByState() {
        // The builder is given an empty connection and null; the records inserted below carry no
        // connection either.
        val b = CloudRecordDownloadDaoBuilder(scope, db.getCloudRecordingDAO(), ConnectionInfoModel(), null)
        runBlocking {
            // Inserted without a download status; the pending-or-running read below is expected to
            // include it.
            db.getCloudRecordingDAO().insert(CloudRecordModel(programName = "news", uniqueId = "a"))
            db.getCloudRecordingDAO().insert(CloudRecordModel(programName = "film", uniqueId = "b").apply { downloadStatus = "COMPLETED" })
        }
        assertEquals(listOf("a"), await(b::getPendingOrRunningTasks).map { it.uniqueId })
        // The completed lookup by unique id finds "film". "a" is not completed, so its lookup
        // gives null.
        assertEquals("film", await<CloudRecordModel?> { b.getCompletedTask("b", it) }!!.programName)
        assertNull(await<CloudRecordModel?> { b.getCompletedTask("a", it) })
        // Deleting through the DAO leaves only "b" in the full list.
        runBlocking { db.getCloudRecordingDAO().deleteByUniqueId("a") }
        assertEquals(listOf("b"), await(b::getAllRecordings).map { it.uniqueId })
    }

    @Test
    fun panelAccountIsReadAndCleared() {
        // Built from the user-info DAO alone, with no connection.
        val b = XstreamUserInfoDaoBuilder(scope, db.xstreamUserInfoDao())
        // An empty table reads as null.
        assertNull(await(b::getXstreamUserInfo))
        // One row with only a username, inserted with SQL.
        db.openHelper.writableDatabase.execSQL("INSERT INTO XstreamUserInfoModel (username) VALUES ('joe')")
        assertEquals("joe", await(b::getXstreamUserInfo)!!.username)
        // Called without await and with an empty callback; the read after it expects the row to be
        // gone already.
        b.deleteAllOnMainThread { }
        assertNull(await(b::getXstreamUserInfo))
    }
}
