/*
 * Writes a refresh record through replaceRefreshData, holding the current connection's uid and the
 * given stream type, and can run as a suspend function of CoroutineScope.
 */
package app.sync

import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope

class RefreshStreamJob(
    private val repository: StreamRepository,
    private val streamType: PSStreamType,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; both entry points do the same work.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * UPDATE REFRESH TABLE INFO
     */
    suspend operator fun invoke() {
        val updateBuilder = RefreshDataModel()
        updateBuilder.connectionId = repository.psData.connectionInfoModel.uid
        updateBuilder.streamType = streamType
        val refreshDao = repository.database.refreshDataDao()
        refreshDao.replaceRefreshData(updateBuilder)
    }
}
