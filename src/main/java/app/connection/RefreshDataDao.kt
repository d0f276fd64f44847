package app.connection

import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType

/** When each stream type of a connection was last loaded (table RefreshDataModel); RefreshDataDaoImpl implements it. */
interface RefreshDataDao {
    suspend fun deleteByConnectionId(connectionId: Long)

    suspend fun getRefreshData(connectionId: Long?, streamType: PSStreamType?): RefreshDataModel?

    suspend fun getRefreshModelList(connectionId: Long): List<RefreshDataModel>

    suspend fun replaceAll(refreshData: List<RefreshDataModel>?)

    suspend fun replaceAllInTransaction(refreshData: List<RefreshDataModel>?)

    suspend fun replaceRefreshData(model: RefreshDataModel)

    /** Keeps one row per connection and stream type: a stored row is overwritten in place. */
    suspend fun upsertRefreshData(model: RefreshDataModel) {
        getRefreshData(model.connectionId, model.streamType)?.let { model.uid = it.uid }
        replaceAll(listOf(model))
    }
}
