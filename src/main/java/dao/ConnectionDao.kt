package dao

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSLoginType

/** Stored playlists and panel logins (table ConnectionInfoModel); app.connection.ConnectionDaoImpl implements it. */
interface ConnectionDao {
    suspend fun getAllConnections(): List<ConnectionInfoModel>

    suspend fun getConnectionById(uid: Long): ConnectionInfoModel?

    suspend fun deleteConnection(uid: Long)

    /** Inserts a new row and returns its generated uid. */
    suspend fun insert(model: ConnectionInfoModel): Long

    /** Writes [model] over the row [connectionId]; returns the number of rows changed. */
    suspend fun update(model: ConnectionInfoModel, connectionId: Long): Int

    /** Writes [model] over the stored connection [connectionId] (ConnectionSync.upsertConnection). */
    suspend fun updateConnectionInfo(model: ConnectionInfoModel, connectionId: Long, requestFlag: Boolean)

    /** Stores the server and credentials [domainUrl], [username], [password] of the row [connectionId]. */
    suspend fun update(domainUrl: String, username: String, password: String, connectionId: Long)

    /** Gives the stored connection the uid [uid] (ConnectionUidSync; ResetConnectionAction points the session at it). */
    suspend fun setConnectionUid(uid: Long)

    suspend fun deleteByLoginType(loginType: PSLoginType)

    suspend fun deleteAll()

    /** The stored playlist of [type] named [playlistName] at [domainUrl], if any. */
    suspend fun getInfoByPlaylistName(playlistName: String, domainUrl: String, type: PSConnectionType): ConnectionInfoModel?

    /** A stored connection named [playlistName], if any. */
    suspend fun getInfoByPlaylistNameOnly(playlistName: String): ConnectionInfoModel?

    /** The stored connection of this login type, name, server and credentials, if any. */
    suspend fun getConnectionInfoWithPlaylistName(
        loginType: PSLoginType?, playlistName: String?, domainUrl: String?, password: String?, username: String?
    ): ConnectionInfoModel?

    /** The stored connection of [type] named [playlistName] at [domainUrl], if any. */
    suspend fun findByTypeNameUrl(type: PSConnectionType, playlistName: String?, domainUrl: String?): ConnectionInfoModel?

    /** Stores [connections], each with [loginCode]. */
    suspend fun insertConnections(connections: List<ConnectionInfoModel>, loginCode: String?)

    /** Stores [connections] (a portal's playlists, PlaylistImport), as playlists of [loginType] where one is given. */
    suspend fun savePlaylists(connections: List<ConnectionInfoModel>, loginType: PSLoginType?)

    /** Replaces the stored connections of [loginCode] with [connections]. */
    suspend fun replaceAll(connections: List<ConnectionInfoModel>, loginCode: String?)

    /**
     * Replaces the stored connections of the login codes and of the login type of [connections]
     * with them; those without a name are named [playlistName].
     */
    suspend fun replaceAllStreams(connections: List<ConnectionInfoModel>, playlistName: String)
}
