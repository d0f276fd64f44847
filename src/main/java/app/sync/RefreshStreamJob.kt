package app.sync

import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType

class RefreshStreamJob(
    private val repository: StreamRepository,
    private val streamType: PSStreamType,
) {
    /**
     * UPDATE REFRESH TABLE INFO
     */
    suspend operator fun invoke() {
        // Only the connection id and stream type are set here; count is left unset, unlike
        // SaveSeriesJob.
        val updateBuilder = RefreshDataModel()
        updateBuilder.connectionId = repository.psData.connectionInfoModel.uid
        updateBuilder.streamType = streamType
        val refreshDao = repository.database.refreshDataDao()
        refreshDao.upsertRefreshData(updateBuilder)
    }
}
