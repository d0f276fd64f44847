/*
 * Implements ConnectionDao over the ConnectionInfoModel table. Inserts and updates share the
 * 41-name COLUMNS list and the bindConnection binder, whose order must match it. Field lookups go
 * through first(), which maps rows with ConnectionInfoQueryCallable.readRow. The replace methods
 * first delete rows by loginCode or loginType, then insert the new list and write each assigned
 * uid back onto its model. The public fields hold prepared statements that callables given this
 * DAO run.
 */
package app.connection

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.migration.EnumConverters
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkdatabase.bindAll
import com.dorvobex.purplesdk.sdkdatabase.read
import com.dorvobex.purplesdk.sdkdatabase.rows
import com.dorvobex.purplesdk.sdkdatabase.write
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import dao.ConnectionDao

/** The connection DAO that PSDatabase.connectionDao() hands out; builders and callables read its fields. */
class ConnectionDaoImpl(@JvmField val database: PSDatabase) : ConnectionDao {
    @JvmField
    val enumConverters = EnumConverters()

    /**
     * Used by deleteConnection, which acquires, binds and releases it itself.
     */
    @JvmField
    val deleteConnectionStatement = DeleteConnectionByUidQuery(database)

    /**
     * Run by ClearConnectionTransaction with uid and playlistId.
     */
    @JvmField
    val deleteByPlaylistStatement = DeleteConnectionByUidAndPlaylistQuery(database)

    /**
     * Run by ActivateDeviceCallable, which deleteByLoginType starts.
     */
    @JvmField
    val deleteByLoginTypeStatement = DeleteConnectionsByLoginTypeQuery(database)

    /** Clears deletedFromLocal, which restores a soft-deleted connection. */
    @JvmField
    val restoreConnectionStatement = MarkConnectionDeletedStatement(database)

    /**
     * INSERT OR ABORT makes a conflicting row fail the insert instead of replacing it, and a uid
     * of 0 is bound as NULL.
     */
    private val insertAdapter = object : EntityInsertionAdapter<ConnectionInfoModel>(database) {
        override fun createQuery() = "INSERT OR ABORT INTO `ConnectionInfoModel` ($COLUMNS) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: ConnectionInfoModel) = bindConnection(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<ConnectionInfoModel>(database) {
        // Same rewrite as the column list: SET parameters 1 to 41 come from bindConnection, and
        // parameter 42 is the WHERE uid.
        override fun createQuery() = "UPDATE OR ABORT `ConnectionInfoModel` SET ${COLUMNS.replace("`,", "` = ?,")} = ? WHERE `uid` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: ConnectionInfoModel) {
            bindConnection(statement, entity)
            // The uid is bound twice: as the first SET value and as parameter 42 for WHERE.
            statement.bindLong(42, entity.uid)
        }
    }

    override suspend fun getAllConnections(): List<ConnectionInfoModel> {
        // This query has no parameters, so it is acquired with zero slots.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ConnectionInfoModel", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), ConnectionQueryCallable(this, query))
    }

    override suspend fun getConnectionById(uid: Long): ConnectionInfoModel? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ConnectionInfoModel WHERE uid = ?", 1)
        query.bindLong(1, uid)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), ConnectionInfoQueryCallable(this, query))
    }

    override suspend fun deleteConnection(uid: Long) {
        // Manages the transaction by hand around a shared statement. If executeUpdateDelete
        // throws, setTransactionSuccessful is skipped, so endTransaction rolls back. Either way
        // the statement goes back to deleteConnectionStatement for reuse.
        CoroutinesRoom.execute(database, true) {
            val statement = deleteConnectionStatement.acquire()
            statement.bindLong(1, uid)
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteConnectionStatement.release(statement)
            }
        }
    }

    /**
     * Returns the row id that the insert assigns.
     */
    override suspend fun insert(model: ConnectionInfoModel): Long =
        CoroutinesRoom.execute(database, true) { database.runInTransaction<Long> { insertAdapter.insertAndReturnId(model) } }

    override suspend fun update(model: ConnectionInfoModel, connectionId: Long): Int =
        CoroutinesRoom.execute(database, true) {
            // Overwrites model.uid with connectionId so the WHERE targets that row. The caller's
            // model is changed as well.
            database.runInTransaction<Int> { updateAdapter.handle(model.also { it.uid = connectionId }) }
        }

    /**
     * Hands the work to ConnectionSync.upsertConnection along with this DAO.
     */
    override suspend fun updateConnectionInfo(model: ConnectionInfoModel, connectionId: Long, requestFlag: Boolean) =
        ConnectionSync.upsertConnection(this, model, connectionId, requestFlag)

    override suspend fun update(domainUrl: String, username: String, password: String, connectionId: Long) {
        database.write("UPDATE ConnectionInfoModel SET domainUrl = ?, username = ?, password = ? WHERE uid = ?", domainUrl, username, password, connectionId)
    }

    /**
     * There is no WHERE clause, so this sets uid on every row of the table.
     */
    override suspend fun setConnectionUid(uid: Long) {
        database.write("UPDATE ConnectionInfoModel SET uid = ?", uid)
    }

    override suspend fun deleteByLoginType(loginType: PSLoginType) {
        // Deletes every connection with this loginType inside a transaction.
        CoroutinesRoom.execute(database, true, ActivateDeviceCallable(this, loginType))
    }

    override suspend fun deleteAll() {
        database.write("DELETE FROM ConnectionInfoModel")
    }

    override suspend fun getInfoByPlaylistName(playlistName: String, domainUrl: String, type: PSConnectionType) =
        first("playlistName = ? AND domainUrl = ? AND type = ?", playlistName, domainUrl, type)

    override suspend fun getInfoByPlaylistNameOnly(playlistName: String) = first("playlistName = ?", playlistName)

    /**
     * IS is used instead of = so that a null argument matches a NULL column. For example, a null
     * password finds rows whose password is NULL, which "password = ?" never would.
     */
    override suspend fun getConnectionInfoWithPlaylistName(
        loginType: PSLoginType?, playlistName: String?, domainUrl: String?, password: String?, username: String?
    ) = first(
        "loginType IS ? AND playlistName IS ? AND domainUrl IS ? AND password IS ? AND username IS ?",
        loginType, playlistName, domainUrl, password, username
    )

    /**
     * type must be equal, while name and URL use IS, so nulls match nulls.
     */
    override suspend fun findByTypeNameUrl(type: PSConnectionType, playlistName: String?, domainUrl: String?) =
        first("type = ? AND playlistName IS ? AND domainUrl IS ?", type, playlistName, domainUrl)

    override suspend fun insertConnections(connections: List<ConnectionInfoModel>, loginCode: String?) {
        CoroutinesRoom.execute(database, true) {
            // Each model gets loginCode before it is inserted, and the returned uid is then
            // written back to it. All inserts share one transaction, so one aborted insert keeps
            // none of them.
            database.runInTransaction { connections.forEach { it.uid = insertAdapter.insertAndReturnId(it.also { it.loginCode = loginCode }) } }
        }
    }

    override suspend fun savePlaylists(connections: List<ConnectionInfoModel>, loginType: PSLoginType?) {
        // Each insert runs in its own transaction, so earlier rows stay if a later one fails.
        // loginType is overwritten only when non-null.
        connections.forEach { connection -> loginType?.let { connection.loginType = it }; connection.uid = insert(connection) }
    }

    override suspend fun replaceAll(connections: List<ConnectionInfoModel>, loginCode: String?) {
        // IS lets a null loginCode delete rows whose loginCode is NULL. The delete and the inserts
        // are separate transactions.
        database.write("DELETE FROM ConnectionInfoModel WHERE loginCode IS ?", loginCode)
        insertConnections(connections, loginCode)
    }

    override suspend fun replaceAllStreams(connections: List<ConnectionInfoModel>, playlistName: String) {
        // Runs one delete for each distinct loginCode in the new list, then one for each distinct
        // loginType, before inserting. For example, two connections with the same loginCode and
        // loginType cause one delete of each kind.
        connections.map { it.loginCode }.distinct().forEach { database.write("DELETE FROM ConnectionInfoModel WHERE loginCode IS ?", it) }
        connections.map { it.loginType }.distinct().forEach { database.write("DELETE FROM ConnectionInfoModel WHERE loginType = ?", it) }
        // A null or empty playlistName is filled with playlistName before the insert.
        connections.forEach { if (it.playlistName.isNullOrEmpty()) it.playlistName = playlistName; it.uid = insert(it) }
    }

    /** The first stored connection matching [where] with [args]. */
    private suspend fun first(where: String, vararg args: Any?) =
        database.read("SELECT * FROM ConnectionInfoModel WHERE $where LIMIT 1", *args) { cursor ->
            cursor.rows { ConnectionInfoQueryCallable.readRow(it, this) }.firstOrNull()
        }

    /**
     * Binds uid first and isLocal 41st, the same order as COLUMNS.
     */
    private fun bindConnection(statement: SupportSQLiteStatement, m: ConnectionInfoModel) = statement.bindAll(
        m.uid, m.playlistName, m.type, m.domainUrl, m.epgUrl, m.vodUrl, m.username, m.password, m.epgMode, m.createdDate,
        m.lastLoginDate, m.expireDate, m.epgOffset, m.groupChannelNumbering, m.lastLogin, m.userAgent, m.resolveBeforeDomain,
        m.codeLoginData, m.codeModeToken, m.isDefaultLoginProfile, m.isMainProfile, m.isSubProfile, m.parentProfileId,
        m.subProfileId, m.subProfileName, m.isDefaultSubLoginProfile, m.lastSubProfileLogin, m.subProfileIcName,
        m.deletedFromLocal, m.isDeletedFromServer, m.loginType, m.playlistType, m.loginCode, m.playlistId, m.profileColor,
        m.userId, m.userPlaylistType, m.resellerCode, m.playlistStatus, m.multiProfile, m.isLocal
    )

    private companion object {
        // The column names group_channel_numbering and multi_profile differ from the
        // groupChannelNumbering and multiProfile properties that are bound to them.
        const val COLUMNS = "`uid`,`playlistName`,`type`,`domainUrl`,`epgUrl`,`vodUrl`,`username`,`password`,`epgMode`,`createdDate`,`lastLoginDate`,`expireDate`,`epgOffset`,`group_channel_numbering`,`lastLogin`,`userAgent`,`resolveBeforeDomain`,`codeLoginData`,`codeModeToken`,`isDefaultLoginProfile`,`isMainProfile`,`isSubProfile`,`parentProfileId`,`subProfileId`,`subProfileName`,`isDefaultSubLoginProfile`,`lastSubProfileLogin`,`subProfileIcName`,`deletedFromLocal`,`isDeletedFromServer`,`loginType`,`playlistType`,`loginCode`,`playlistId`,`profileColor`,`userId`,`userPlaylistType`,`resellerCode`,`playlistStatus`,`multi_profile`,`isLocal`"
    }
}
