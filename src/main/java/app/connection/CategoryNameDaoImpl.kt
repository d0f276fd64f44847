/*
 * Reads the categoryName column of CategoryModel for one connection and stream type, limited to
 * rows whose hidden column equals the bound value. It runs as a cancellable Room query whose row
 * mapping is done by StringListQuery.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.database.migration.EnumConverters
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdknums.PSStreamType

class CategoryNameDaoImpl(
    database: PSDatabase
) : CategoryNameDao {

    val converter = EnumConverters()

    @JvmField
    val database: RoomDatabase = database

    override suspend fun getCategoryNamesByType(
        connectionId: Long,
        streamType: PSStreamType
    ): List<String> {
        // Three placeholders bound in order: connectionId, the enum's name text and the hidden
        // value.
        val _sql: String = "SELECT categoryName FROM CategoryModel WHERE connectionId = ? AND streamType = ? AND hidden = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex = 1
        _statement.bindLong(_argIndex, connectionId)
        _argIndex = 2
        val _tmp: String? = streamType.name
        if (_tmp == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, _tmp)
        }
        _argIndex = 3
        // only categories flagged as hidden
        _statement.bindLong(_argIndex, 1L)
        val _cancellationSignal = createCancellationSignal()
        // false means no wrapping transaction; cancelling the coroutine cancels the query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, StringListQuery(this, _statement))
    }
}
