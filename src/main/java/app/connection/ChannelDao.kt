/*
 * Stores and reads short clips in the ShortsDataModel table. Inserts go through Room's coroutine
 * executor with channelInsertAdapter inside a transaction, and single-column updates and deletes
 * go through database.write. Every read builds a RoomSQLiteQuery in list() and maps it with
 * ShortsListQuery. The getShortData variants all go through shorts(), which applies one fixed
 * connection-and-profile filter and appends each variant's own condition and arguments after it.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import java.util.concurrent.Callable

/** Shorts (table ShortsDataModel): PSDatabase.channelDao(), behind ShortDataDaoBuilder. */
class ChannelDao(@JvmField val database: PSDatabase) {
    /** A short replaces the stored one with the same uid. */
    @JvmField
    val channelInsertAdapter = object : EntityInsertionAdapter<ShortsDataModel>(database) {
        // 27 columns, with a uid of 0 bound as NULL and any conflicting row replaced. bind must
        // list the fields in this same order.
        override fun createQuery() = "INSERT OR REPLACE INTO `ShortsDataModel` (`uid`,`connectionId`,`playlistId`,`profileId`,`localProfileId`,`streamType`,`streamId`,`season`,`episodeId`,`originalURL`,`posterURL`,`name`,`description`,`epName`,`epPlot`,`epPoster`,`containerExtension`,`process`,`watch`,`isFavorite`,`filePath`,`categoryId`,`categoryName`,`watchMode`,`duration`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // The bindAll order matches the column list above position by position; adding a column
        // means changing both.
        override fun bind(statement: SupportSQLiteStatement, entity: ShortsDataModel) = with(entity) {
            statement.bindAll(uid, connectionId, playlistId, profileId, localProfileId, streamType, streamId, season, episodeId, originalURL, posterURL,
                name, description, epName, epPlot, epPoster, containerExtension, process, watch, isFavorite, filePath, categoryId, categoryName,
                watchMode, duration, startTime, endTime)
        }
    }

    suspend fun insertShortList(list: List<ShortsDataModel>) {
        // The callable gets an ArrayList copy of the list, and the true flag runs it inside a
        // transaction.
        CoroutinesRoom.execute(database, true, ChannelListInsertCallable(this, ArrayList(list)))
    }

    suspend fun insertShort(model: ShortsDataModel) {
        // Runs the single insert through Room's executor in a transaction.
        CoroutinesRoom.execute(database, true, ShortInsert(this, model))
    }

    /** The profile's shorts of connection [type]. */
    suspend fun getShortData(type: Long, profileId: String?, localProfileId: Long) = shorts("", type, profileId, localProfileId)

    /**
     * The process value is bound last, after the four filter arguments, to fill " AND process =
     * ?".
     */
    suspend fun getShortData(type: Long, process: Int, profileId: String?, localProfileId: Long) =
        shorts(" AND process = ?", type, profileId, localProfileId, process)

    /**
     * Builds one placeholder per element. For example, [1, 2, 3] gives " AND process IN (?,?,?)"
     * and binds 1, 2 and 3 after connectionId, profileId, localProfileId and profileId.
     */
    suspend fun getShortData(type: Long, process: List<Int>, profileId: String?, localProfileId: Long) =
        shorts(" AND process IN (${process.joinToString(",") { "?" }})", type, profileId, localProfileId, *process.toTypedArray())

    /**
     * Uses the same profile filter, limited to favourites.
     */
    suspend fun getShortDataByFavourite(type: Long, profileId: String?, localProfileId: Long) =
        shorts(" AND isFavorite = 1", type, profileId, localProfileId)

    suspend fun getAllShorts() = list("SELECT * FROM ShortsDataModel")

    /**
     * Null when no row has this uid.
     */
    suspend fun getShortData(uid: Long): ShortsDataModel? = list("SELECT * FROM ShortsDataModel WHERE uid = ?", uid).firstOrNull()

    suspend fun deleteShort(uid: Long) = update("DELETE FROM ShortsDataModel WHERE uid = ?", uid)

    suspend fun deleteShortByConnectionId(connectionId: Long) = update("DELETE FROM ShortsDataModel WHERE connectionId = ?", connectionId)

    suspend fun deleteShorts() = update("DELETE FROM ShortsDataModel")

    /**
     * The update helpers below run one UPDATE or DELETE each through database.write; a uid with no
     * row changes nothing.
     */
    suspend fun updateShortDuration(duration: String, uid: Long) = update("UPDATE ShortsDataModel SET duration = ? WHERE uid = ?", duration, uid)

    suspend fun updateFilePath(filePath: String?, uid: Long) = update("UPDATE ShortsDataModel SET filePath = ? WHERE uid = ?", filePath, uid)

    suspend fun updateWatchCount(watchCount: Int, uid: Long) = update("UPDATE ShortsDataModel SET watch = ? WHERE uid = ?", watchCount, uid)

    suspend fun updateWatchMode(watchMode: Int, uid: Long) = update("UPDATE ShortsDataModel SET watchMode = ? WHERE uid = ?", watchMode, uid)

    suspend fun updateProcessStatus(process: Int, uid: Long) = update("UPDATE ShortsDataModel SET process = ? WHERE uid = ?", process, uid)

    suspend fun resetFavoriteShort(uid: Long) = update("UPDATE ShortsDataModel SET isFavorite = 0 WHERE uid = ?", uid)

    suspend fun updatedFavourite(favourite: Boolean, uid: Long) = update("UPDATE ShortsDataModel SET isFavorite = ? WHERE uid = ?", favourite, uid)

    suspend fun updateShortStartEndTime(startTime: String, endTime: String, uid: Long) =
        update("UPDATE ShortsDataModel SET startTime = ?, endTime = ? WHERE uid = ?", startTime, endTime, uid)

    /**
     * The arguments are bound to the placeholders of sql in order.
     */
    private suspend fun update(sql: String, vararg args: Any?) {
        database.write(sql, *args)
    }

    /**
     * With a null profileId, the filter keeps rows whose profileId is NULL and whose
     * localProfileId matches; "profileId = NULL" is never true in SQL. With a non-null profileId,
     * it keeps rows with that profileId whatever their localProfileId. profileId is bound twice
     * because it fills two placeholders. The order is connectionId, profileId, localProfileId,
     * profileId, then the extra values. For example, (7, null, 5) returns connection 7's rows with
     * a NULL profileId and localProfileId 5.
     */
    private suspend fun shorts(condition: String, connectionId: Long, profileId: String?, localProfileId: Long, vararg process: Any?) = list(
        "SELECT * FROM ShortsDataModel WHERE connectionId = ? AND ((? IS NULL AND profileId IS NULL AND localProfileId = ?) OR (profileId = ?))$condition",
        connectionId, profileId, localProfileId, profileId, *process
    )

    private suspend fun list(sql: String, vararg args: Any?): List<ShortsDataModel> {
        // The query is acquired with exactly as many slots as there are arguments.
        val statement = RoomSQLiteQuery.acquire(sql, args.size).apply { bindAll(*args) }
        // false runs the read outside a transaction, and the cancellation signal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), ShortsListQuery(this, statement))
    }
}

/** Stores one short. */
class ShortInsert(private val dao: ChannelDao, private val model: ShortsDataModel) : Callable<Unit> {
    /**
     * Even a single insert runs inside a transaction.
     */
    override fun call() = dao.database.runInTransaction<Unit> { dao.channelInsertAdapter.insert(model) }
}
