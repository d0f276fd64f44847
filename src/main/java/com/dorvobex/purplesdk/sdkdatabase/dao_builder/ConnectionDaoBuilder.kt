/*
 * Runs Room reads and writes on connection records inside coroutines launched on the injected
 * scope, and passes read results to caller callbacks through launchOnMain. Most reads cast the DAO
 * to ConnectionDaoImpl, build a RoomSQLiteQuery, and run it through CoroutinesRoom.execute with a
 * callable that turns the cursor into the result. Writes are launched without any callback, so
 * callers get no signal when they finish. One delete skips the scope and runs synchronously in its
 * own transaction. The connectionModel given at construction supplies the uid for the one-stream
 * lookup.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import app.connection.ConnectionDaoImpl
import app.connection.ConnectionQueryCallable
import dao.ConnectionDao
import dao.CountConnectionsCallable
import dao.DeleteConnectionLocalCallable
import dao.GetLoginTypesCallable
import dao.RestoreConnectionCallable
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectionDaoBuilder(
    private val scope: CoroutineScope,
    private val connectionInfoDao: ConnectionDao,
    private val connectionModel: ConnectionInfoModel
) {
    fun getLoginTypes(onDbOperation: (List<PSLoginType>) -> Unit) {
        scope.launch {
            // Throws ClassCastException if the injected ConnectionDao is not a ConnectionDaoImpl;
            // every method that reads dao.database relies on this.
            val dao = connectionInfoDao as ConnectionDaoImpl
            // GROUP BY collapses repeated values, so each login type appears once; for example,
            // five rows using two login types give a two-element list.
            val query = RoomSQLiteQuery.acquire("SELECT loginType FROM ConnectionInfoModel GROUP By loginType", 0)
            // The false flag runs the query outside a transaction, and the cancellation signal
            // lets Room abort the query if the launching coroutine is cancelled.
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), GetLoginTypesCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation(it)
                }
            }
        }
    }

    fun getAllConnections(onDbOperation: (List<ConnectionInfoModel>) -> Unit) {
        scope.launch {
            connectionInfoDao.getAllConnections().let {
                launchOnMain {
                    onDbOperation(it)
                }
            }
        }
    }

    fun getCloudConnectionList(onDbOperation: (List<ConnectionInfoModel>) -> Unit) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // A cloud connection needs both playlistId and userId to be non-null and non-empty, so
            // a row with a playlistId but an empty userId is left out.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ConnectionInfoModel WHERE playlistId IS NOT NULL AND playlistId != '' AND userId IS NOT NULL AND userId != ''", 0)
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), ConnectionQueryCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation(it)
                }
            }
        }
    }

    fun getLocalConnectionList(onDbOperation: (List<ConnectionInfoModel>) -> Unit) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // This is the exact complement only for rows where both ids are empty or both are set;
            // a row with just one id set appears in neither the local nor the cloud list.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ConnectionInfoModel WHERE (playlistId IS NULL OR playlistId = '') AND (userId IS NULL OR userId = '')", 0)
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), ConnectionQueryCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation(it)
                }
            }
        }
    }

    fun getActiveConnections(onDbOperation: (List<ConnectionInfoModel>) -> Unit) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // Active means deletedFromLocal is NULL or the empty string; any other stored value
            // counts as deleted.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ConnectionInfoModel WHERE deletedFromLocal IS NULL OR deletedFromLocal == ''", 0)
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), ConnectionQueryCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation(it)
                }
            }
        }
    }

    fun getDeletedConnections(onDbOperation: (List<ConnectionInfoModel>) -> Unit) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // A NULL column makes both comparisons NULL, so NULL rows are excluded. Rows holding
            // the empty string or the literal text null are excluded as well.
            val query = RoomSQLiteQuery.acquire("SELECT * From ConnectionInfoModel WHERE deletedFromLocal != 'null' AND deletedFromLocal != ''", 0)
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), ConnectionQueryCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation(it)
                }
            }
        }
    }

    fun restoreConnection(uid: Long) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // The true flag runs the restore inside a transaction.
            CoroutinesRoom.execute(dao.database, true, RestoreConnectionCallable(dao, uid))
        }
    }

    fun deleteConnectionLocal(uid: Long) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // The current epoch time in milliseconds is handed to the callable as a decimal
            // string.
            CoroutinesRoom.execute(dao.database, true, DeleteConnectionLocalCallable(uid, dao, System.currentTimeMillis().toString()))
        }
    }

    fun deleteConnection(uid: Long) {
        scope.launch {
            // This goes through the ConnectionDao interface without the cast, so it works with any
            // ConnectionDao implementation.
            connectionInfoDao.deleteConnection(uid)
        }
    }

    // Runs the delete synchronously on the calling thread
    fun deleteConnectionOnMainThread(uid: Long) {
        val dao = connectionInfoDao as ConnectionDaoImpl
        // Room throws here if the calling thread is already inside a suspending transaction, since
        // a blocking transaction cannot nest in one.
        dao.database.assertNotSuspendingTransaction()
        val statement = dao.deleteConnectionStatement.acquire()
        statement.bindLong(1, uid)
        // Without setTransactionSuccessful, endTransaction rolls the delete back. The finally
        // block releases the pooled statement even when the update throws.
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.deleteConnectionStatement.release(statement)
        }
    }

    fun getConnectionById(connectionUid: Long, onDbOperation: (ConnectionInfoModel?) -> Unit) {
        scope.launch {
            // The callback parameter is nullable, so callers must handle a missing connection.
            connectionInfoDao.getConnectionById(connectionUid).let {
                launchOnMain {
                    onDbOperation.invoke(it)
                }
            }
        }
    }

    fun countConnections(onDbOperation: (Long) -> Unit) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // COUNT(*) counts every row, including those marked deleted locally or on the server.
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ConnectionInfoModel", 0)
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), CountConnectionsCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation.invoke(it)
                }
            }
        }
    }

    fun getOneStreamLoginTypeWithConnectionId(onDbOperation: (List<ConnectionInfoModel>?) -> Unit) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // The three placeholders match the argument count of 3. The bind indexes below are
            // 1-based.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ConnectionInfoModel WHERE uid = ? AND loginType = ? AND playlistType = ?", 3)
            // The uid comes from the connectionModel fixed at construction, not from a parameter,
            // so this always checks that one connection.
            query.bindLong(1, connectionModel.uid)
            query.bindString(2, PSLoginType.ONESTREAM.name)
            query.bindString(3, PSPlaylistType.ONESTREAM.name)
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), ConnectionQueryCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation.invoke(it)
                }
            }
        }

    }

    fun getActiveConnectionsFromServer(onDbOperation: (List<ConnectionInfoModel>) -> Unit) {
        scope.launch {
            val dao = connectionInfoDao as ConnectionDaoImpl
            // Rows where isDeletedFromServer is NULL do not satisfy the equality and are excluded.
            val query = RoomSQLiteQuery.acquire("SELECT * From ConnectionInfoModel WHERE isDeletedFromServer == '0'", 0)
            CoroutinesRoom.execute(dao.database, false, createCancellationSignal(), ConnectionQueryCallable(dao, query)).let {
                launchOnMain {
                    onDbOperation(it)
                }
            }
        }
    }

}
