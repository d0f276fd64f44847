/*
 * Exercises the database builders that are scoped to a connection, a profile or both, against the
 * real database that DbTestSupport opens for each test. Each test writes through a builder or its
 * DAO, waits on the callback with await or awaitOffMain, and reads back through the same builder.
 * The assertions therefore pin both the per-owner filtering and the thread each callback arrives
 * on. Rows are built with connection uid 3 and local profile uid 7 to match the conn and profile
 * fields, and rows with any other owner are the ones expected to be left out.
 */
package com.dorvobex.purplesdk.sdkdatabase

import android.app.Application
import app.connection.UserDataFavouriteUpdater
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.HistoryDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.PurpleAiDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.RecordingScheduleDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.ReelDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.ShortDataDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.ShortFavouriteDataDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.UserDataManageDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.ReelContentModel
import com.dorvobex.purplesdk.sdkmodels.ShortData
import com.dorvobex.purplesdk.sdkmodels.entity_models.HistoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.RecordingScheduleModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ReelModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserDataManageModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.PSContentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The per-profile builders: each reads only what its connection and profile stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileDataBuildersTest : DbTestSupport() {
    /**
     * Its uid 3 is the connectionId repeated in the models below; the reads expect to return only
     * rows carrying it.
     */
    private val conn = ConnectionInfoModel(uid = 3, domainUrl = "http://localhost")
    /**
     * Local uid 7 and profile id "p7" are the pair that the history and favourite rows repeat as
     * localProfileId and profileId.
     */
    private val profile = UserProfileModel(uid = 7, profileId = "p7")

    @Test
    fun watchHistoryPerProfile() {
        val b = HistoryDaoBuilder(scope, db, conn, profile)
        val series = PSContentType.SERIES.type
        // Each insert is awaited, so the next step starts only after the write's callback. The
        // lambda adapts the builder's no-value callback to await by passing Unit.
        await<Unit> { cb -> b.insert(HistoryModel(connectionId = 3, localProfileId = 7, profileId = "p7", contentId = "m1", contentType = "movie")) { cb(Unit) } }
        await<Unit> { cb -> b.insert(HistoryModel(connectionId = 3, localProfileId = 7, profileId = "p7", contentId = "s1", contentType = series, season = "1", episode = "2")) { cb(Unit) } }
        // Same connection but local profile 0 and no profile id: a row outside this profile, which
        // the reads below must skip.
        await<Unit> { cb -> b.insert(HistoryModel(connectionId = 3, localProfileId = 0, contentId = "other")) { cb(Unit) } }
        // Compared as a set, so the order the builder returns does not matter; "other" being
        // absent shows the profile filter.
        assertEquals(setOf("m1", "s1"), await<List<HistoryModel>?> { b.getAllHistory(it) }!!.map { it.contentId }.toSet())
        // Lookup is by content id and type: the MOVIE type finds the row stored with "movie".
        assertEquals("movie", await<HistoryModel?> { b.getHistoryByStreamId("m1", PSContentType.MOVIE, it) }!!.contentType)
        // The row exists, but under another profile, so the lookup gives null.
        assertNull(await<HistoryModel?> { b.getHistoryByStreamId("other", PSContentType.MOVIE, it) })
        var watched = listOf<Boolean>()
        // Nothing waits or idles the looper here, so the assertion below expects all three answers
        // to be in watched by the time it runs.
        b.isEpisodeWatched("s1", "1", "2") { watched += it }
        b.isEpisodeWatched("s1", "1", "3") { watched += it }
        // Season 1 counts as watched because its episode 2 was stored; episode 3 was not, which
        // gives the false in the middle.
        b.isSeasonWatched("s1", "1") { watched += it }
        assertEquals(listOf(true, false, true), watched)
    }

    @Test
    fun favouritesAreKeptOnePerContent() {
        val dao = db.userDataDao()
        // Every call builds the same content key (connection 3, profile 7, movie m1) and differs
        // only in favouriteId, so both writes aim at one row.
        fun fav(id: String) = UserDataManageModel(contentId = "m1", contentType = "movie", connectionId = 3, localProfileId = 7, profileId = "p7", favouriteId = id)
        // The first row is stored through the builder with lock set.
        await<Unit> { cb -> UserDataManageDaoBuilder(scope, db, conn).insert(fav("a").apply { lock = true }) { cb(Unit) } }
        // The update with favouriteId "b" is expected to merge into that row: the lock from "a"
        // survives, the favourite flag is set, and the id becomes "b".
        runBlocking { UserDataFavouriteUpdater.updateFavourite(dao, fav("b")) }
        val stored = runBlocking { dao.queryUserData(3, 7, "p7", "m1", "movie") }!!
        assertEquals(listOf(true, true, "b"), listOf(stored.lock, stored.favourite, stored.favouriteId))
        // Nothing was written under local profile 0 with no profile id for the same content.
        assertNull(runBlocking { dao.queryUserData(3, 0, null, "m1", "movie") })
    }

    @Test
    fun reelResumePointsPerEpisode() {
        val b = ReelDaoBuilder(scope, db, conn, profile)
        // insert takes the player's content model and returns the stored ReelModel through its
        // callback; its uid is used by the delete later.
        val reel = await<ReelModel> { b.insert(ReelContentModel(contentType = "series", contentId = "s1", season = "1", episode = "2"), it) }
        // The resume point is addressed by content, season and episode, not by uid.
        await<Unit> { cb -> b.updateStartTime("40", "s1", "1", "2") { cb(Unit) } }
        assertEquals("40", await<ReelModel?> { b.getReelByContent(PSContentType.SERIES, "s1", "1", "2", it) }!!.startTime)
        // Episode 3 of the same season has no row, so resume points are kept per episode.
        assertNull(await<ReelModel?> { b.getReelByContent(PSContentType.SERIES, "s1", "1", "3", it) })
        await<Unit> { cb -> b.deleteReel(reel.uid) { cb(Unit) } }
        // The method reference fits await because getAllReels takes only the callback.
        assertEquals(0, await(b::getAllReels).size)
    }

    @Test
    fun aiChatLogPerConnection() {
        // Built without a connection; each chat row carries its own connectionId instead.
        val b = PurpleAiDaoBuilder(scope, db)
        await<Unit> { cb -> b.insertPurpleAIChat(PurpleAIModel(connectionId = 3, question = "q1", answer = "a1")) { cb(Unit) } }
        // A row of connection 4, which the per-playlist read below must leave out.
        await<Unit> { cb -> b.insertPurpleAIChat(PurpleAIModel(connectionId = 4, question = "q2")) { cb(Unit) } }
        // awaitOffMain is needed because these calls answer on their own thread, and await would
        // fail its main-thread check.
        assertEquals(listOf("a1"), awaitOffMain<List<PurpleAIModel>> { b.getPurpleAIChatByPlaylist(3, it) }.map { it.answer })
        // The delete takes no connection, and the empty read after it shows that the rows of both
        // connections are gone.
        awaitOffMain<Unit> { cb -> b.deletePurpleAIChat { cb(Unit) } }
        assertEquals(0, awaitOffMain<List<PurpleAIModel>> { b.getAllPurpleAIChat(it) }.size)
    }

    @Test
    fun recordingScheduleLifecycle() {
        val b = RecordingScheduleDaoBuilder(scope, db, conn)
        // Inserted as PENDING; the lookup below uses connection, channel, show and start time 10
        // to find the row and its uid.
        await<Unit> { cb -> b.insertScheduleRecording(RecordingScheduleModel(connectionId = 3, showName = "news", channelName = "bbc", startTime = 10, status = "PENDING")) { cb(Unit) } }
        val stored = await<RecordingScheduleModel?> { b.getScheduleRecordingByShowName(3, "bbc", "news", 10, it) }!!
        // The uid is widened to Long for the update and delete calls.
        await<Unit> { cb -> b.updateScheduleRecordingStatus(3, stored.uid.toLong(), "DONE") { cb(Unit) } }
        // The one row of connection 3, now DONE.
        assertEquals(listOf("DONE"), await<List<RecordingScheduleModel>?> { b.getAllScheduleRecording(3, it) }!!.map { it.status })
        await<Unit> { cb -> b.deleteScheduleRecording(stored.uid.toLong()) { cb(Unit) } }
        // The overload without a connection id gives an empty list after the delete, not null.
        assertEquals(0, await<List<RecordingScheduleModel>> { b.getAllScheduleRecording(it) }.size)
    }

    @Test
    fun shortsAndTheirFavourites() {
        val shorts = ShortDataDaoBuilder(scope, db, conn, profile)
        // The list insert calls back off the main thread, hence awaitOffMain.
        awaitOffMain<Unit> { cb -> shorts.insertShortList(listOf(ShortData(streamId = "1", name = "one"), ShortData(streamId = "2", name = "two"))) { cb(Unit) } }
        // The null is cast to a nullable status list so that overload is chosen; the names come
        // back in insertion order.
        val stored = await<List<ShortsDataModel>> { shorts.getShortData(null as List<com.dorvobex.purplesdk.sdknums.FFmpegStatusType>?, it) }
        assertEquals(listOf("one", "two"), stored.map { it.name })
        val favs = ShortFavouriteDataDaoBuilder(scope, db, conn, profile)
        // Adding the same short twice must still list it only once.
        await<Unit> { cb -> favs.addFavouriteShort(stored[1].uid) { cb(Unit) } }
        await<Unit> { cb -> favs.addFavouriteShort(stored[1].uid) { cb(Unit) } }
        // favShortsList resolves the favourite back to the short's row, giving the name "two".
        assertEquals(listOf("two"), await(favs::favShortsList).map { it.name })
        await<Unit> { cb -> favs.removeFavouriteShort(stored[1].uid) { cb(Unit) } }
        // After removal the flag reads false.
        assertEquals(false, await<Boolean> { favs.isFavouriteShort(stored[1].uid, it) })
        await<Unit> { cb -> shorts.deleteShorts { cb(Unit) } }
        // deleteShorts clears the shorts, so getAllShorts then returns an empty list.
        assertEquals(0, await(shorts::getAllShorts).size)
    }
}
