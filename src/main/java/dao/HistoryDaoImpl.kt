/*
 * Answers whether a profile has watched an episode or a season by counting matching watch-history
 * rows, and reads or writes single history rows through callables that work on the same
 * PSDatabase. readHistory turns a cursor row into a HistoryModel by column name and serves both
 * query callables. Those callables take a bound RoomSQLiteQuery and release it once they finish,
 * so each statement serves one call.
 */
package dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.longOrNull
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkmodels.entity_models.HistoryModel
import java.util.concurrent.Callable

/** Watch history (table HistoryModel): PSDatabase.historyDao(), behind HistoryDaoBuilder. */
class HistoryDaoImpl(@JvmField val database: PSDatabase) {
    /** Blocking: whether the profile has a history row for this episode. */
    fun isEpisodeWatched(connectionId: Long, localProfileId: Long, profileId: String?, seriesId: String, contentType: String, season: String?, episode: String?) =
        exists("AND season = ? AND episode = ?", connectionId, localProfileId, profileId, seriesId, contentType, season, episode)

    /** Blocking: whether the profile has a history row for an episode of this season. */
    fun isSeasonWatched(connectionId: Long, localProfileId: Long, profileId: String?, seriesId: String, contentType: String, season: String?) =
        exists("AND season = ?", connectionId, localProfileId, profileId, seriesId, contentType, season)

    /**
     * The fixed part of the query has six placeholders (connectionId, localProfileId, profileId
     * twice, contentId, contentType), and condition adds one each for season and episode. The size
     * 4 + rest.size counts the four leading binds plus rest, which carries contentId and
     * contentType: for an episode, rest has four values, giving eight, which matches six plus two.
     */
    private fun exists(condition: String, connectionId: Long, localProfileId: Long, profileId: String?, vararg rest: Any?): Boolean {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT COUNT(*) FROM HistoryModel WHERE connectionId = ? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND contentId = ? AND contentType = ? $condition",
            4 + rest.size
        )
        // profileId is bound twice for the profile clause: because AND binds tighter than OR, a
        // null profileId matches only rows whose profileId is null, and a non-null one matches
        // rows equal to it.
        statement.bindAll(connectionId, localProfileId, profileId, profileId, *rest)
        // Room's guard against running this blocking query inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        return try {
            // COUNT(*) always yields one row, so the result is whether that count exceeds zero; a
            // null season or episode never equals a column value, which gives false.
            query(database, statement, false, null).use { it.moveToFirst() && it.getLong(0) > 0 }
        } finally {
            statement.release()
        }
    }

    companion object {
        @JvmStatic
        fun readHistory(c: Cursor) = HistoryModel(
            c.long("uid"), c.long("connectionId"), c.str("profileId"), c.long("localProfileId"), c.str("playlistId"), c.str("contentId"),
            c.str("contentType"), c.str("contentUrl"), c.str("skipTime"), c.longOrNull("progress"), c.str("timeStampAt"), c.str("historyId"),
            c.str("season"), c.str("episode"), c.str("contentImageUrl"), c.longOrNull("lastWatchTime")
        )
    }
}

/** The first row of any HistoryModel query, or null. */
class SeriesHistoryQueryCallable(private val dao: HistoryDaoImpl, private val statement: RoomSQLiteQuery) : Callable<HistoryModel?> {
    override fun call(): HistoryModel? = try {
        query(dao.database, statement, false, null).use { if (it.moveToFirst()) HistoryDaoImpl.readHistory(it) else null }
    } finally {
        statement.release()
    }
}

/** Every row of any HistoryModel query. */
class SeriesHistoryListQueryCallable(private val dao: HistoryDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<HistoryModel>> {
    override fun call(): List<HistoryModel> = try {
        query(dao.database, statement, false, null).rows(HistoryDaoImpl::readHistory)
    } finally {
        statement.release()
    }
}

/** Stores a history row; one with the uid of a stored row replaces it. */
class InsertHistoryCallable(private val dao: HistoryDaoImpl, private val model: HistoryModel) : Callable<Long> {
    override fun call(): Long = dao.database.runInTransaction<Long> {
        // nullif(?, 0) turns a uid of 0 into NULL, so such a model is inserted rather than matched
        // against a stored uid; a model with uid 12 while row 12 exists replaces that row.
        dao.database.compileStatement(
            "INSERT OR REPLACE INTO `HistoryModel` (`uid`,`connectionId`,`profileId`,`localProfileId`,`playlistId`,`contentId`,`contentType`,`contentUrl`,`skipTime`,`progress`,`timeStampAt`,`historyId`,`season`,`episode`,`contentImageUrl`,`lastWatchTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        ).use { statement ->
            statement.bindAll(model.uid, model.connectionId, model.profileId, model.localProfileId, model.playlistId, model.contentId, model.contentType,
                model.contentUrl, model.skipTime, model.progress, model.timeStampAt, model.historyId, model.season, model.episode,
                model.contentImageUrl, model.lastWatchTime)
            // Returns the inserted row's id, or -1 when the insert fails, and runInTransaction
            // passes it out as the call's result.
            statement.executeInsert()
        }
    }
}
