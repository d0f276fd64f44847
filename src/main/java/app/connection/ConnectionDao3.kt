/*
 * Reads and writes programme guide rows in the EPGModelDescription table. Most reads use
 * database.read and map each row with readEpg. Single-row lookups go through first(), which binds
 * a RoomSQLiteQuery and runs it with EpgModelQueryCallable. Inserts and updates run in a
 * transaction through the insert and update adapters, and do nothing for null or empty input.
 */
package app.connection

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import java.util.concurrent.Callable

/** The programme guide (table EPGModelDescription): PSDatabase.epgDao(), behind PurpleSDK.db.epgDesc(). */
class ConnectionDao3(@JvmField val database: PSDatabase) {
    /** Deletes the programmes of one connection; DeleteConnectionCallable binds the id. */
    @JvmField
    val sharedStatement = object : SharedSQLiteStatement(database) {
        // One compiled statement is held by the DAO and reused for each per-connection delete.
        override fun createQuery() = "DELETE FROM EPGModelDescription WHERE connectionId = ?"
    }
    private val insertAdapter = EpgInsertAdapter(database)
    private val updateAdapter = EpgUpdateAdapter(database)

    suspend fun deleteAll() {
        database.write("DELETE FROM EPGModelDescription")
    }

    /**
     * The true flag runs the delete callable inside a transaction.
     */
    suspend fun deleteAllByConnectionId(connectionId: Long) {
        CoroutinesRoom.execute(database, true, DeleteConnectionCallable(this, connectionId))
    }

    /**
     * Returns at most 10 rows, with no ORDER BY, so which rows come back is not fixed.
     */
    suspend fun getAllEpg() = database.read("SELECT * FROM EPGModelDescription LIMIT 10") { it.rows(::readEpg) }

    /**
     * Loads every programme of every connection in one list.
     */
    suspend fun getAllEpgs() = database.read("SELECT * FROM EPGModelDescription") { it.rows(::readEpg) }

    /**
     * Rows with a NULL date are left out, and the distinct dates sort as text.
     */
    suspend fun getAvailableEpgDates(connectionId: Long): List<String> = database.read(
        "SELECT DISTINCT programmeDate FROM EPGModelDescription WHERE connectionId = ? AND programmeDate IS NOT NULL ORDER BY programmeDate", connectionId
    ) { it.rows { c -> c.getString(0) } }

    suspend fun getEpgById(connectionId: Long, epgChannelId: String?) = database.read(
        "SELECT * FROM EPGModelDescription WHERE connectionId = ? AND epgChannelId = ? ORDER BY startTime", connectionId, epgChannelId
    ) { it.rows(::readEpg) }

    /** The programmes of a channel that overlap [start, end). */
    suspend fun getEpgByIdUsingTime(epgChannelId: String?, start: Long, end: Long) = database.read(
        "SELECT * FROM EPGModelDescription WHERE epgChannelId = ? AND startTime < ? AND endTime > ? ORDER BY startTime", epgChannelId, end, start
    ) { it.rows(::readEpg) }

    /** The number of channels with a guide. */
    suspend fun getCount(connectionId: Long): Long = database.read(
        "SELECT COUNT(DISTINCT epgChannelId) FROM EPGModelDescription WHERE connectionId = ?", connectionId
    ) { if (it.moveToFirst()) it.getLong(0) else 0L }

    /**
     * Picks the row with the highest uid, or null when the table is empty.
     */
    suspend fun getLastInsertedModel(): EPGModelDescription? = first("SELECT * FROM EPGModelDescription ORDER BY uid DESC LIMIT 1")

    /** The programme of the channel that starts at [startTime], or null. */
    suspend fun isEpgAvailable(epgChannelId: String?, startTime: Long): EPGModelDescription? =
        first("SELECT * FROM EPGModelDescription WHERE epgChannelId = ? AND startTime = ? LIMIT 1", epgChannelId, startTime)

    /**
     * A null model becomes an empty list, which the list overload then skips.
     */
    suspend fun insert(model: EPGModelDescription?) = insert(listOfNotNull(model))

    suspend fun insert(list: List<EPGModelDescription>?) {
        // A null or empty list is skipped. Otherwise the whole list goes in one transaction, so
        // one failing row keeps none of them.
        if (!list.isNullOrEmpty()) CoroutinesRoom.execute(database, true, Callable { database.runInTransaction<Unit> { insertAdapter.insert(list) } })
    }

    suspend fun update(model: EPGModelDescription?) {
        // A null model is skipped. The row count that handle returns is dropped.
        if (model != null) CoroutinesRoom.execute(database, true, Callable { database.runInTransaction<Int> { updateAdapter.handle(model) } })
    }

    private suspend fun first(sql: String, vararg args: Any?): EPGModelDescription? {
        // The query is acquired with one slot per argument before binding.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        statement.bindAll(*args)
        // false runs the read outside a transaction, and the signal lets a cancelled coroutine
        // stop it.
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), EpgModelQueryCallable(this, statement))
    }

    companion object {
        /**
         * JvmStatic lets Java code call readEpg on the class without the companion.
         */
        @JvmStatic
        fun readEpg(c: Cursor) = EPGModelDescription(
            c.long("uid"), c.long("connectionId"), c.str("epgChannelId"), c.str("programmeDate"), c.long("startTime"), c.long("endTime"),
            c.str("programmeTitle"), c.str("programmeDesc")
        )
    }
}
