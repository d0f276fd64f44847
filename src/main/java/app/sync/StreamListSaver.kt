/*
 * Replaces the stored categories of one stream type for the current connection by clearing that
 * connection's rows of that type and then writing the given list.
 */
package app.sync

import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSStreamType

internal class StreamListSaver(
    private val repository: StreamRepository,
    private val streamType: PSStreamType,
    private val channels: List<CategoryModel>
) {
    suspend fun save() {
        val dao = repository.database.categoryDao()
        val connId = repository.psData.connectionInfoModel.uid

        // Clearing first means an empty channels list simply leaves none of this type.
        dao.clearCategories(
            connId,
            streamType
        )

        dao.replaceAll(
            channels,
        )
    }
}
