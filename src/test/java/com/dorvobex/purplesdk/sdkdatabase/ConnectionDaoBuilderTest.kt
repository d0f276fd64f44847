/*
 * Runs ConnectionDaoBuilder against the database of DbTestSupport. It checks the schema the open
 * creates, how stored connections are listed as local, cloud, active and deleted, soft and hard
 * deletion, and the cleanup queries used by logins and cloud sync. Rows are written through
 * ConnectionSync.saveConnectionInfo, which returns the new uid. Builder methods that only start a
 * write are followed by settle(), and reads are taken through await().
 */
package com.dorvobex.purplesdk.sdkdatabase

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.room.CoroutinesRoom
import app.connection.ClearConnectionTransaction
import app.connection.ConnectionDaoImpl
import app.connection.ConnectionSync
import app.database.migration.SdkDatabaseOpenDelegate
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.ConnectionDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSLoginType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectionDaoBuilderTest : DbTestSupport() {
    /**
     * A fresh builder on the same DAO, with an empty model as its connection.
     */
    private fun builder() = ConnectionDaoBuilder(scope, db.connectionDao(), ConnectionInfoModel())

    private fun save(model: ConnectionInfoModel) = runBlocking { ConnectionSync.saveConnectionInfo(db.connectionDao(), model) }

    @Test
    fun openCreatesTheSchemaWithForeignKeysOn() {
        val sqlite = db.openHelper.writableDatabase
        // Counts the tables the app defines, leaving out SQLite's, Android's and Room's own.
        val tables = sqlite.query("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence','room_master_table')").use { it.count }
        assertEquals(21, tables)
        assertEquals(1, sqlite.query("SELECT name FROM sqlite_master WHERE type='index' AND name LIKE 'index_%'").use { it.count })
        assertEquals(5, sqlite.version)
        // Room's own validation must accept the schema that the open created.
        assertTrue(SdkDatabaseOpenDelegate(db as PSDatabase_Impl).onValidateSchema(sqlite).isValid)
        // Foreign keys are on for writes: a VOD row needs its connection.
        assertThrows(SQLiteConstraintException::class.java) {
            // No connection with uid 42 exists, so the foreign-key check rejects the row.
            sqlite.execSQL("INSERT INTO VodModel (connectionId, num, channelCountPerGroup, defaultCategoryIndex, isAdult) VALUES (42, 0, 0, 0, 0)")
        }
    }

    @Test
    fun storedConnectionsAreListedByKind() {
        val b = builder()
        assertTrue(await(b::getAllConnections).isEmpty())
        val local = save(ConnectionInfoModel(playlistName = "local", domainUrl = "http://localhost/a"))
        // This row has a playlistId and a userId; the cloud list returns only it, and the local
        // list returns only the row without them.
        save(ConnectionInfoModel(playlistName = "cloud", playlistId = "7", userId = "u1"))
        // Rows come back in insertion order.
        assertEquals(listOf("local", "cloud"), await(b::getAllConnections).map { it.playlistName })
        assertEquals(listOf("cloud"), await(b::getCloudConnectionList).map { it.playlistName })
        assertEquals(listOf("local"), await(b::getLocalConnectionList).map { it.playlistName })
        assertEquals("http://localhost/a", await<ConnectionInfoModel?> { b.getConnectionById(local, it) }!!.domainUrl)
        assertEquals(2L, await(b::countConnections))
    }

    @Test
    fun softDeleteRestoreAndDelete() {
        val b = builder()
        val uid = save(ConnectionInfoModel(playlistName = "one"))
        // A soft delete: the row is hidden from the active list but listed as deleted until
        // restoreConnection brings it back.
        b.deleteConnectionLocal(uid)
        settle()
        assertTrue(await(b::getActiveConnections).isEmpty())
        assertEquals(listOf(uid), await(b::getDeletedConnections).map { it.uid })
        b.restoreConnection(uid)
        settle()
        assertEquals(listOf(uid), await(b::getActiveConnections).map { it.uid })
        // deleteConnection removes the row for good, so even the count drops to 0.
        b.deleteConnection(uid)
        settle()
        assertEquals(0L, await(b::countConnections))
    }

    @Test
    fun deletingAnUnknownIdLeavesTheRest() {
        val b = builder()
        save(ConnectionInfoModel(playlistName = "kept"))
        // Deleting ids that do not exist neither throws nor touches the stored row.
        b.deleteConnection(999)
        b.deleteConnectionOnMainThread(998)
        settle()
        assertEquals(1L, await(b::countConnections))
    }

    @Test
    fun loginAndCloudCleanupDeletesOnlyTheirConnections() {
        // The cast gives access to deleteByLoginType, which the builder does not offer.
        val dao = db.connectionDao() as ConnectionDaoImpl
        save(ConnectionInfoModel(playlistName = "mac", loginType = PSLoginType.MAC_KEY))
        val cloud = save(ConnectionInfoModel(playlistName = "cloud", playlistId = "7"))
        runBlocking {
            dao.deleteByLoginType(PSLoginType.MAC_KEY)
            CoroutinesRoom.execute(db, true, ClearConnectionTransaction(cloud, dao, "8"))
        }
        assertEquals(listOf("cloud"), await(builder()::getAllConnections).map { it.playlistName })
        runBlocking { CoroutinesRoom.execute(db, true, ClearConnectionTransaction(cloud, dao, "7")) }
        assertEquals(0L, await(builder()::countConnections))
    }
}
