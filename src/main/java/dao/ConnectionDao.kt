package dao

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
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

    suspend fun deleteByLoginType(loginType: PSLoginType)

    suspend fun deleteAll()
}
