package com.dorvobex.purplesdk.sdkdatabase

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram
import java.util.concurrent.Callable

/**
 * Binds [values] to placeholders 1..n in order, the way Room's generated adapters bind an entity:
 * null as NULL, booleans as 0/1, whole numbers as INTEGER, decimals as REAL, enums by name.
 */
fun SupportSQLiteProgram.bindAll(vararg values: Any?) {
    values.forEachIndexed { i, value ->
        when (value) {
            null -> bindNull(i + 1)
            is Boolean -> bindLong(i + 1, if (value) 1L else 0L)
            is Number -> if (value is Float || value is Double) bindDouble(i + 1, value.toDouble()) else bindLong(i + 1, value.toLong())
            is Enum<*> -> bindString(i + 1, value.name)
            is ByteArray -> bindBlob(i + 1, value)
            else -> bindString(i + 1, value.toString())
        }
    }
}

/** Column [name] of the current row as text, null for NULL. */
fun Cursor.str(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }

fun Cursor.long(name: String): Long = getLong(getColumnIndexOrThrow(name))

fun Cursor.longOrNull(name: String): Long? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getLong(it) }

fun Cursor.int(name: String): Int = getInt(getColumnIndexOrThrow(name))

fun Cursor.intOrNull(name: String): Int? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getInt(it) }

fun Cursor.bool(name: String): Boolean = getInt(getColumnIndexOrThrow(name)) != 0

/** Every row of the cursor mapped by [row]; the cursor is closed afterwards. */
fun <T> Cursor.rows(row: (Cursor) -> T): List<T> = use { generateSequence { if (moveToNext()) row(this) else null }.toList() }

/** Runs the read [sql] with [args] off the main thread and maps its cursor with [map]. */
suspend fun <T> RoomDatabase.read(sql: String, vararg args: Any?, map: (Cursor) -> T): T {
    val statement = RoomSQLiteQuery.acquire(sql, args.size)
    statement.bindAll(*args)
    return CoroutinesRoom.execute(this, false, createCancellationSignal(), Callable {
        try {
            query(this, statement, false, null).use(map)
        } finally {
            statement.release()
        }
    })
}

/** Runs the write [sql] with [args] in a transaction; returns the rows changed, or the new rowid for an INSERT. */
suspend fun RoomDatabase.write(sql: String, vararg args: Any?): Long = CoroutinesRoom.execute(this, true, Callable {
    val statement = compileStatement(sql)
    try {
        statement.bindAll(*args)
        runInTransaction<Long> {
            if (sql.trimStart().startsWith("INSERT", true)) statement.executeInsert() else statement.executeUpdateDelete().toLong()
        }
    } finally {
        statement.close()
    }
})

/** Runs this shared statement with [args] in a transaction and hands it back. */
fun SharedSQLiteStatement.runIn(database: RoomDatabase, vararg args: Any?) {
    val statement = acquire()
    statement.bindAll(*args)
    database.beginTransaction()
    try {
        statement.executeUpdateDelete()
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
        release(statement)
    }
}
