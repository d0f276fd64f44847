/*
 * Stores and reads RefreshDataModel rows keyed by connection and stream type. The single-row
 * lookup builds a RoomSQLiteQuery mapped by RefreshDataQueryCallable, and the list lookup goes
 * through the SDK read extension. Writes use callables that reach the adapters kept in this DAO,
 * each run with inTransaction = true, and the replace methods add a withTransaction wrapper so a
 * caller's replacement commits or rolls back as one unit.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.rows
import androidx.room.withTransaction
import app.database.migration.EnumConverters
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType

class RefreshDataDaoImpl(
    database: PSDatabase
) : RefreshDataDao {

    val converter = EnumConverters()

    val database: RoomDatabase = database

    val insertAdapter = RefreshDataInsertAdapter(this, database)
    val deleteAdapter = RefreshDataDeleteAdapter(database)
    val updateAdapter = RefreshDataUpdateAdapter(database)
    val clearAdapter = RefreshDataClearAdapter(database)

    override suspend fun deleteByConnectionId(connectionId: Long) {
        CoroutinesRoom.execute(database, true, DeleteRefreshDataCallable(this, connectionId))
    }

    /**
     * Delegates to the default body in RefreshDataDao, so upsert behaviour is defined there.
     */
    override suspend fun upsertRefreshData(model: RefreshDataModel) = super.upsertRefreshData(model)

    override suspend fun getRefreshData(
        connectionId: Long?,
        streamType: PSStreamType?
    ): RefreshDataModel? {
        // A null connectionId or streamType binds NULL, and an equality test against NULL is never
        // true in SQL, so such a call matches no row.
        val _sql: String = "SELECT * FROM RefreshDataModel WHERE connectionId = ? AND streamType = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex = 1
        if (connectionId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindLong(_argIndex, connectionId)
        }
        _argIndex = 2
        val _tmp: String? = streamType?.name
        if (_tmp == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, _tmp)
        }
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(database, false, _cancellationSignal, RefreshDataQueryCallable(this, _statement))
    }

    override suspend fun getRefreshModelList(connectionId: Long): List<RefreshDataModel> =
        database.read("SELECT * FROM RefreshDataModel WHERE connectionId = ?", connectionId) { it.rows(::readRefreshData) }

    override suspend fun replaceAllInTransaction(refreshData: List<RefreshDataModel>?) {
        database.withTransaction {
            replaceAll(refreshData)
        }
    }

    override suspend fun replaceRefreshData(model: RefreshDataModel) {
        // Wraps the single upsert in a suspending transaction so it is applied as one unit.
        database.withTransaction {
            upsertRefreshData(model)
        }
    }

    /**
     * A non-empty list inserts through InsertRefreshDataCallable and returns early; null or empty
     * runs ClearRefreshDataCallable instead.
     */
    override suspend fun replaceAll(refreshData: List<RefreshDataModel>?) {
        if (!refreshData.isNullOrEmpty()) {
            CoroutinesRoom.execute(database, true, InsertRefreshDataCallable(this, refreshData))
            return
        }
        CoroutinesRoom.execute(database, true, ClearRefreshDataCallable(this))
    }
}
