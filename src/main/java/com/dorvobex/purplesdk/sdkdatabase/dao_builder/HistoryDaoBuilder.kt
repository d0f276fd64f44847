/*
 * Reads and writes viewing-history rows in a Room database, running each call in a coroutine on
 * the given scope and passing the result to a callback through launchOnMain. Every query is
 * limited to one connection and one profile: the connection uid, the local profile uid (0 when no
 * profile model is set) and the profile's profileId, where a null profileId matches only rows
 * whose profileId is also null. Most reads acquire a RoomSQLiteQuery, bind its parameters by
 * position and run it through CoroutinesRoom.execute with a callable that maps the rows. The two
 * watched checks instead call the DAO directly and answer on the caller's thread. No method
 * returns a value; results arrive only through the callbacks.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.HistoryModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.PSContentType
import dao.HistoryDaoImpl
import dao.InsertHistoryCallable
import dao.SeriesHistoryListQueryCallable
import dao.SeriesHistoryQueryCallable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All four constructor values are fixed for the builder's lifetime, so every query it issues is
 * scoped to the same connection and profile; a null userProfileModel makes all queries use local
 * profile id 0 and a null profileId.
 */
class HistoryDaoBuilder(
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase,
    private val connectionModel: ConnectionInfoModel,
    private val userProfileModel: UserProfileModel?
) {

    fun insert(historyModel: HistoryModel, onDbOperation: () -> Unit) {
        scope.launch {
            // The cast is needed because the callables take the concrete HistoryDaoImpl and its
            // database field; it throws ClassCastException if historyDao() returns another
            // implementation.
            val dao = psDatabase.historyDao() as HistoryDaoImpl
            // Passing true runs the insert inside a transaction, and execute suspends until it
            // finishes, so the callback below fires only after the row is written.
            CoroutinesRoom.execute(dao.database, true, InsertHistoryCallable(dao, historyModel))

            launchOnMain { onDbOperation() }
        }
    }

    fun getHistoryByStreamId(
        sid: String,
        psContentType: PSContentType,
        onDbOperation: (HistoryModel?) -> Unit
    ) {
        scope.launch {
            val model =
                when {
                    // The LIVE_TV and MOVIE branches run the same query against contentId. Every
                    // other type, such as SERIES, falls to the last branch, which compares sid
                    // with the episode column instead.
                    psContentType == PSContentType.LIVE_TV -> {
                        val dao = psDatabase.historyDao() as HistoryDaoImpl
                        val connectionId = connectionModel.uid
                        val localProfileId = userProfileModel?.uid ?: 0L
                        val profileId = userProfileModel?.profileId
                        val statement = RoomSQLiteQuery.acquire(
                            "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND contentId=? LIMIT 1",
                            5
                        )
                        statement.bindLong(1, connectionId)
                        statement.bindLong(2, localProfileId)
                        // Parameters 3 and 4 carry the same value: with profileId "p1", parameter
                        // 3 is not null so only "profileId = 'p1'" can match; with no profile,
                        // both are null and only rows whose profileId IS NULL match, since
                        // "profileId = NULL" is never true in SQL.
                        if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
                        if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
                        if (sid == null) statement.bindNull(5) else statement.bindString(5, sid)
                        // The signal lets Room abort the query if the launching coroutine is
                        // cancelled while it is still running.
                        val cancellationSignal = createCancellationSignal()
                        // Passing false runs the read outside a transaction; LIMIT 1 means the
                        // callable sees at most one row.
                        CoroutinesRoom.execute(
                            dao.database,
                            false,
                            cancellationSignal,
                            SeriesHistoryQueryCallable(dao, statement)
                        )
                    }

                    psContentType == PSContentType.MOVIE -> {
                        val dao = psDatabase.historyDao() as HistoryDaoImpl
                        val connectionId = connectionModel.uid
                        val localProfileId = userProfileModel?.uid ?: 0L
                        val profileId = userProfileModel?.profileId
                        val statement = RoomSQLiteQuery.acquire(
                            "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND contentId=? LIMIT 1",
                            5
                        )
                        statement.bindLong(1, connectionId)
                        statement.bindLong(2, localProfileId)
                        if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
                        if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
                        if (sid == null) statement.bindNull(5) else statement.bindString(5, sid)
                        val cancellationSignal = createCancellationSignal()
                        CoroutinesRoom.execute(
                            dao.database,
                            false,
                            cancellationSignal,
                            SeriesHistoryQueryCallable(dao, statement)
                        )
                    }

                    else -> {
                        val dao = psDatabase.historyDao() as HistoryDaoImpl
                        val connectionId = connectionModel.uid
                        val localProfileId = userProfileModel?.uid ?: 0L
                        val profileId = userProfileModel?.profileId
                        val statement = RoomSQLiteQuery.acquire(
                            "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND episode=? LIMIT 1",
                            5
                        )
                        statement.bindLong(1, connectionId)
                        statement.bindLong(2, localProfileId)
                        if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
                        if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
                        if (sid == null) statement.bindNull(5) else statement.bindString(5, sid)
                        val cancellationSignal = createCancellationSignal()
                        CoroutinesRoom.execute(
                            dao.database,
                            false,
                            cancellationSignal,
                            SeriesHistoryQueryCallable(dao, statement)
                        )
                    }
                }

            // The value of whichever when branch ran is what reaches the callback, so the caller
            // cannot tell which column was matched.
            launchOnMain { onDbOperation(model) }
        }
    }

    /**
     * Returns every history row of the current connection and profile, with no content filter and
     * no ordering, so row order is whatever SQLite produces.
     */
    fun getAllHistory(onDbOperation: (List<HistoryModel>?) -> Unit) {
        scope.launch {
            val dao = psDatabase.historyDao() as HistoryDaoImpl
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId

            // Parameters 3 and 4 select rows of the given profile, or rows without a profile when none is set
            val statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?)",
                4
            )
            statement.bindLong(1, connectionId)
            statement.bindLong(2, localProfileId)
            if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
            if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
            val cancellationSignal = createCancellationSignal()
            // SeriesHistoryListQueryCallable maps all matching rows rather than one, which is why
            // this query has no LIMIT.
            val history =
                CoroutinesRoom.execute(dao.database, false, cancellationSignal, SeriesHistoryListQueryCallable(dao, statement))

            launchOnMain { onDbOperation(history) }
        }
    }

    /**
     * Matches on contentId together with the SERIES content type. With no ORDER BY, LIMIT 1 picks
     * an unspecified row when several episodes of the same series are stored.
     */
    fun getHistoryBySeriesId(
        sid: String,
        onDbOperation: (HistoryModel?) -> Unit
    ) {
        scope.launch {
            val dao = psDatabase.historyDao() as HistoryDaoImpl
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId
            val contentType = PSContentType.SERIES.type

            val statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND contentId=? AND contentType=? LIMIT 1",
                6
            )
            statement.bindLong(1, connectionId)
            statement.bindLong(2, localProfileId)
            if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
            if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
            if (sid == null) statement.bindNull(5) else statement.bindString(5, sid)
            if (contentType == null) statement.bindNull(6) else statement.bindString(6, contentType)
            val cancellationSignal = createCancellationSignal()
            val historyModel =
                CoroutinesRoom.execute(dao.database, false, cancellationSignal, SeriesHistoryQueryCallable(dao, statement))
            launchOnMain { onDbOperation(historyModel) }
        }
    }

    /**
     * Same filter as getHistoryBySeriesId, but sorting by timeStampAt descending makes LIMIT 1
     * return the most recently stamped row for the series.
     */
    fun getHistoryBySeriesIdAndLastWatched(
        sid: String,
        onDbOperation: (HistoryModel?) -> Unit
    ) {
        scope.launch {
            val dao = psDatabase.historyDao() as HistoryDaoImpl
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId
            val contentType = PSContentType.SERIES.type

            // Example: three rows for series "42" stamped 100, 300 and 200 come back ordered 300,
            // 200, 100, and only the row stamped 300 is kept.
            val statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND contentId=? AND contentType=? ORDER BY timeStampAt DESC LIMIT 1",
                6
            )
            statement.bindLong(1, connectionId)
            statement.bindLong(2, localProfileId)
            if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
            if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
            if (sid == null) statement.bindNull(5) else statement.bindString(5, sid)
            if (contentType == null) statement.bindNull(6) else statement.bindString(6, contentType)
            val cancellationSignal = createCancellationSignal()
            val model = CoroutinesRoom.execute(
                dao.database,
                false,
                cancellationSignal,
                SeriesHistoryQueryCallable(dao, statement)
            )

            launchOnMain {
                onDbOperation(model)
            }
        }

    }

    /**
     * Unlike the other methods, this runs the DAO call directly with no scope.launch, so the query
     * executes on the calling thread and the callback is invoked before this method returns.
     */
    fun isEpisodeWatched(
        seriesId: String,
        seasonNumber: String?,
        episodeNumber: String?,
        onDbOperation: (Boolean) -> Unit
    ) {
        val dao = psDatabase.historyDao() as HistoryDaoImpl

        // The arguments are positional: connection uid, local profile uid, profileId, series id,
        // SERIES content type, then season and episode numbers, which may be null.
        val isWatched = dao.isEpisodeWatched(
            connectionModel.uid,
            userProfileModel?.uid ?: 0L,
            userProfileModel?.profileId,
            seriesId,
            PSContentType.SERIES.type,
            seasonNumber,
            episodeNumber
        )

        onDbOperation(isWatched)
    }

    /**
     * Runs synchronously on the caller's thread like isEpisodeWatched, passing the same scope
     * values but only a season number, so the DAO decides watched status for the whole season.
     */
    fun isSeasonWatched(
        seriesId: String,
        seasonNumber: String?,
        onDbOperation: (Boolean) -> Unit
    ) {
        val dao = psDatabase.historyDao() as HistoryDaoImpl

        val isWatched = dao.isSeasonWatched(
            connectionModel.uid,
            userProfileModel?.uid ?: 0L,
            userProfileModel?.profileId,
            seriesId,
            PSContentType.SERIES.type,
            seasonNumber
        )

        onDbOperation(isWatched)
    }

    /**
     * Filters only by the LIVE_TV content type and orders by timeStampAt descending, so the result
     * is the most recently stamped live-TV row for this connection and profile, or none.
     */
    fun getLastPlayedLiveTv(
        contentId: Long,
        onDbOperation: (HistoryModel?) -> Unit
    ) {
        scope.launch {
            val dao = psDatabase.historyDao() as HistoryDaoImpl
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId
            val contentType = PSContentType.LIVE_TV.type

            val statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND contentType=? ORDER BY timeStampAt DESC LIMIT 1",
                5
            )
            statement.bindLong(1, connectionId)
            statement.bindLong(2, localProfileId)
            if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
            if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
            if (contentType == null) statement.bindNull(5) else statement.bindString(5, contentType)
            val cancellationSignal = createCancellationSignal()
            val model = CoroutinesRoom.execute(
                dao.database,
                false,
                cancellationSignal,
                SeriesHistoryQueryCallable(dao, statement)
            )
            launchOnMain { onDbOperation(model) }
        }
    }

    /**
     * Collects every row whose contentId equals seriesId, whatever its content type, with no
     * ordering; the callback receives the list built by SeriesHistoryListQueryCallable.
     */
    fun getSeriesHistoryList(
        seriesId: String,
        onDbOperation: (List<HistoryModel?>?) -> Unit
    ) {
        scope.launch {
            val dao = psDatabase.historyDao() as HistoryDaoImpl
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId

            val statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM HistoryModel WHERE connectionId=? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND contentId=?",
                5
            )
            statement.bindLong(1, connectionId)
            statement.bindLong(2, localProfileId)
            if (profileId == null) statement.bindNull(3) else statement.bindString(3, profileId)
            if (profileId == null) statement.bindNull(4) else statement.bindString(4, profileId)
            if (seriesId == null) statement.bindNull(5) else statement.bindString(5, seriesId)
            val cancellationSignal = createCancellationSignal()
            val historyList = CoroutinesRoom.execute(
                dao.database,
                false,
                cancellationSignal,
                SeriesHistoryListQueryCallable(dao, statement)
            )
            // The list is handed over as produced, and the element type allows null entries as
            // declared in the callback signature.
            launchOnMain { onDbOperation(historyList) }
        }
    }
}
