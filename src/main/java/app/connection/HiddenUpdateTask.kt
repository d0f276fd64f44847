/*
 * Sets or clears one category's hidden value through the statement pooled by
 * CategoryDaoImpl.hiddenUpdateAdapter, binding hidden as 1 or 0, then connectionId, categoryId and
 * the stream type name.
 */
package app.connection

import androidx.sqlite.db.SupportSQLiteStatement
import com.dorvobex.purplesdk.sdknums.PSStreamType
import java.util.concurrent.Callable

// Runs the shared hidden-flag update statement inside its own transaction.
class HiddenUpdateTask(val dao: CategoryDaoImpl,
    val hidden: Boolean,
    val connectionId: Long,
    val categoryId: String?,
    val streamType: PSStreamType) : Callable<Unit> {
    public override fun call() {
        val _stmt: SupportSQLiteStatement = dao.hiddenUpdateAdapter.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (hidden) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, connectionId)
        _argIndex = 3
        if (categoryId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, categoryId)
        }
        _argIndex = 4
        val _tmp_1: String? = streamType.name
        if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, _tmp_1)
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back. The finally also returns the statement to the adapter so it can be reused.
        dao.database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.hiddenUpdateAdapter.release(_stmt)
        }
    }
}
