/*
 * Room statement and Callable pieces that RefreshDataDaoImpl combines for its refresh-time table:
 * insert and update adapters, a per-connection delete and a full clear. readRefreshData maps a
 * cursor row. The Callables reach the adapters through the DAO's fields and run against its
 * database, and the query Callable releases its statement when done.
 */
package app.connection

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.intOrNull
import com.dorvobex.purplesdk.sdkdatabase.long
import com.dorvobex.purplesdk.sdkdatabase.runIn
import com.dorvobex.purplesdk.sdkdatabase.str
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.util.concurrent.Callable

/**
 * streamType is stored as the enum constant's name. A NULL fails on !! and an unknown name fails
 * in valueOf. count is the only nullable column.
 */
fun readRefreshData(c: Cursor) = RefreshDataModel(
    c.long("uid"), c.long("connectionId"), PSStreamType.valueOf(c.str("streamType")!!), c.long("createdAt"), c.long("updatedAt"), c.intOrNull("count")
)

/** A row replaces the stored one with the same uid. */
class RefreshDataInsertAdapter(val dao: RefreshDataDaoImpl, database: RoomDatabase) : EntityInsertionAdapter<RefreshDataModel>(database) {
    // nullif(?, 0) gives a model with uid 0 a fresh uid. A model carrying a stored uid replaces
    // that row.
    override fun createQuery() = "INSERT OR REPLACE INTO `RefreshDataModel` (`uid`,`connectionId`,`streamType`,`createdAt`,`updatedAt`,`count`) VALUES (nullif(?, 0),?,?,?,?,?)"
    override fun bind(statement: SupportSQLiteStatement, entity: RefreshDataModel) =
        statement.bindAll(entity.uid, entity.connectionId, entity.streamType, entity.createdAt, entity.updatedAt, entity.count)
}

class RefreshDataUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<RefreshDataModel>(database) {
    /**
     * uid is bound twice, once as the new value and once in the WHERE, so the bind list has seven
     * values for six columns. OR ABORT makes a constraint clash fail the statement.
     */
    override fun createQuery() = "UPDATE OR ABORT `RefreshDataModel` SET `uid` = ?,`connectionId` = ?,`streamType` = ?,`createdAt` = ?,`updatedAt` = ?,`count` = ? WHERE `uid` = ?"
    override fun bind(statement: SupportSQLiteStatement, entity: RefreshDataModel) =
        statement.bindAll(entity.uid, entity.connectionId, entity.streamType, entity.createdAt, entity.updatedAt, entity.count, entity.uid)
}

/** Deletes the rows of one connection. */
class RefreshDataDeleteAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * Binds one value, the connection whose rows are removed.
     */
    override fun createQuery() = "DELETE FROM RefreshDataModel WHERE connectionId = ?"
}

class RefreshDataClearAdapter(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM RefreshDataModel"
}

/** The first row of the query, or null. */
class RefreshDataQueryCallable(private val dao: RefreshDataDaoImpl, private val statement: RoomSQLiteQuery) : Callable<RefreshDataModel?> {
    /**
     * The cursor is closed by use, and the statement is released in finally even if the read
     * throws.
     */
    override fun call(): RefreshDataModel? = try {
        query(dao.database, statement, false, null).use { if (it.moveToFirst()) readRefreshData(it) else null }
    } finally {
        statement.release()
    }
}

class InsertRefreshDataCallable(private val dao: RefreshDataDaoImpl, private val list: List<RefreshDataModel>) : Callable<Unit> {
    /**
     * The whole list is inserted in one transaction, so a failure on any row rolls back all of
     * them.
     */
    override fun call() = dao.database.runInTransaction<Unit> { dao.insertAdapter.insert(list) }
}

class DeleteRefreshDataCallable(private val dao: RefreshDataDaoImpl, private val connectionId: Long) : Callable<Unit> {
    /**
     * Runs the shared delete statement for this connectionId against the DAO's database.
     */
    override fun call() = dao.deleteAdapter.runIn(dao.database, connectionId)
}

class ClearRefreshDataCallable(private val dao: RefreshDataDaoImpl) : Callable<Unit> {
    /**
     * Removes the rows of every connection.
     */
    override fun call() = dao.clearAdapter.runIn(dao.database)
}
