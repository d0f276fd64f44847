/*
 * Runs the reel table's reads and writes as Callables on a ConnectionContentDao. Each write binds
 * its arguments to one of the dao's shared statements through runIn, and the insert runs inside a
 * transaction. Each read runs a prepared RoomSQLiteQuery and maps its cursor rows with readReel.
 * The two read callables release their statement in finally whether the read succeeds or throws,
 * so the statement is given back after that one call. The two time setters differ only in the
 * value and the shared statement they hand to setTime.
 */
package dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import app.connection.ConnectionContentDao
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.runIn
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkmodels.entity_models.ReelModel
import java.util.concurrent.Callable

/**
 * Maps the cursor's current row by column name, passing the values positionally in ReelModel's
 * constructor order, so a new column must be added here at its matching position.
 */
private fun readReel(c: Cursor) = ReelModel(
    c.long("uid"), c.long("connectionId"), c.str("playlistId"), c.str("profileId"), c.long("localProfileId"), c.str("contentType"),
    c.str("contentId"), c.str("season"), c.str("episode"), c.str("contentUrl"), c.str("categoryId"), c.str("categoryType"), c.str("posterUrl"),
    c.str("name"), c.str("epName"), c.str("epPlot"), c.str("epPoster"), c.str("plot"), c.str("contentExtension"), c.str("startTime"), c.str("endTime")
)

/** Sets a time of the reel of one content, season and episode of a profile. */
private fun ConnectionContentDao.setTime(statement: SharedSQLiteStatement, time: String, connectionId: Long, contentId: String, localProfileId: Long, profileId: String?, season: String?, episode: String?) =
    statement.runIn(database, time, connectionId, contentId, localProfileId, profileId, profileId, season, season, episode, episode)

class UpdateStartTimeCallable(
    private val dao: ConnectionContentDao, private val startTime: String, private val connectionId: Long, private val contentId: String,
    private val localProfileId: Long, private val profileId: String?, private val season: String?, private val episode: String?
) : Callable<Unit> {
    // setTime binds profileId, season and episode twice each, so the statement has two
    // placeholders for each of them, following time, connectionId, contentId and localProfileId.
    override fun call() = dao.setTime(dao.insertSeries, startTime, connectionId, contentId, localProfileId, profileId, season, episode)
}

class UpdateEndTimeCallable(
    private val dao: ConnectionContentDao, private val endTime: String, private val connectionId: Long, private val contentId: String,
    private val localProfileId: Long, private val profileId: String?, private val season: String?, private val episode: String?
) : Callable<Unit> {
    /**
     * Same binding as the start setter, but with the end time and the dao's insertVod statement.
     */
    override fun call() = dao.setTime(dao.insertVod, endTime, connectionId, contentId, localProfileId, profileId, season, episode)
}

/** Stores the reel and gives it its new uid. */
class InsertReelCallable(private val dao: ConnectionContentDao, private val model: ReelModel) : Callable<Unit> {
    /**
     * The id returned by insertAndReturnId is written into the caller's own model object, so the
     * caller sees the new uid once call returns.
     */
    override fun call() = dao.database.runInTransaction<Unit> { model.uid = dao.insertConnection.insertAndReturnId(model) }
}

/** The first row of a ReelModel query, or null. */
class GetReelByContentCallable(private val dao: ConnectionContentDao, private val statement: RoomSQLiteQuery) : Callable<ReelModel?> {
    override fun call(): ReelModel? = try {
        // use closes the cursor; an empty result makes moveToFirst false and gives null, and rows
        // after the first are never read.
        query(dao.database, statement, false, null).use { if (it.moveToFirst()) readReel(it) else null }
    } finally {
        statement.release()
    }
}

/** Every row of a ReelModel query. */
class GetAllReelsCallable(private val dao: ConnectionContentDao, private val statement: RoomSQLiteQuery) : Callable<List<ReelModel>> {
    override fun call(): List<ReelModel> = try {
        // rows maps the cursor with the same readReel as the single-row read, so both reads build
        // identical models.
        query(dao.database, statement, false, null).rows(::readReel)
    } finally {
        statement.release()
    }
}

class DeleteAllReelByContentTypeCallable(
    private val dao: ConnectionContentDao, private val connectionId: Long, private val localProfileId: Long, private val profileId: String?,
    private val contentType: String?
) : Callable<Unit> {
    /**
     * profileId is bound twice, so deleteVod's SQL has two placeholders for it, between
     * localProfileId and contentType.
     */
    override fun call() = dao.deleteVod.runIn(dao.database, connectionId, localProfileId, profileId, profileId, contentType)
}

class DeleteAllReelCallable(private val dao: ConnectionContentDao, private val connectionId: Long, private val localProfileId: Long, private val profileId: String?) : Callable<Unit> {
    /**
     * Runs the dao's insertSchedule statement with the same bindings as the content-type variant,
     * minus contentType.
     */
    override fun call() = dao.insertSchedule.runIn(dao.database, connectionId, localProfileId, profileId, profileId)
}
