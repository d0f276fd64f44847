package app.connection

import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import dao.ConnectionDao

/** Writes of whole connection rows, shared by the login and cloud-playlist flows. */
object ConnectionSync {
    /** Stores [model] (over its stored row when it has one) and returns its uid. */
    @JvmStatic
    suspend fun saveConnectionInfo(dao: ConnectionDao, model: ConnectionInfoModel): Long =
        if (model.uid > 0 && dao.update(model, model.uid) > 0) model.uid else dao.insert(model)

    /**
     * Writes [connectionInfo] over the stored connection [connectionId]; with [requestFlag] a
     * missing row is inserted under that uid instead.
     */
    @JvmStatic
    suspend fun upsertConnection(repository: ConnectionDaoImpl, connectionInfo: ConnectionInfoModel, connectionId: Long, requestFlag: Boolean) {
        if (repository.update(connectionInfo, connectionId) == 0 && requestFlag) {
            repository.insert(connectionInfo)
        }
    }
}
