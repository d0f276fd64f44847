package dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.connection.ConnectionDaoImpl
import app.database.migration.EnumConverters
import com.dorvobex.purplesdk.sdknums.PSLoginType
import java.util.concurrent.Callable

/** The first column of every row, read as a login type. */
class GetLoginTypesCallable(private val dao: ConnectionDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<PSLoginType>> {
    override fun call(): List<PSLoginType> = query(dao.database, statement, false, null).use { cursor ->
        try {
            generateSequence { if (cursor.moveToNext()) EnumConverters.toLoginType(cursor.getString(0)) else null }.toList()
        } finally {
            statement.release()
        }
    }
}

/** The first column of the first row as a Long, 0 when there is no row. */
class CountConnectionsCallable(private val dao: ConnectionDaoImpl, private val statement: RoomSQLiteQuery) : Callable<Long> {
    override fun call(): Long = query(dao.database, statement, false, null).use { cursor ->
        try {
            if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            statement.release()
        }
    }
}

/** Clears the soft-delete mark of connection [uid] in a transaction. */
class RestoreConnectionCallable(private val dao: ConnectionDaoImpl, private val uid: Long) : Callable<Unit> {
    override fun call() {
        val statement = dao.restoreConnectionStatement.acquire()
        statement.bindLong(1, uid)
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.restoreConnectionStatement.release(statement)
        }
    }
}

/** Soft-deletes connection [uid]: deletedFromLocal takes the [deletedAt] mark. */
class DeleteConnectionLocalCallable(private val uid: Long, private val dao: ConnectionDaoImpl, private val deletedAt: String) : Callable<Unit> {
    override fun call() {
        val statement = dao.database.compileStatement("UPDATE ConnectionInfoModel SET deletedFromLocal = ? WHERE uid = ?")
        statement.bindString(1, deletedAt)
        statement.bindLong(2, uid)
        try {
            dao.database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            statement.close()
        }
    }
}
