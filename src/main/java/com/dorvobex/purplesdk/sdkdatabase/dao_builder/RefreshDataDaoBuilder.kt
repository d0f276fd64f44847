package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import app.connection.RefreshDataDao
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** PurpleSDK.db.refreshData(): when each content type of the connection was last loaded; callbacks run on the main thread. */
class RefreshDataDaoBuilder(
    private val scope: CoroutineScope,
    private val refreshDataDao: RefreshDataDao,
    private val connectionModel: ConnectionInfoModel
) {
    fun getRefreshModelList(onDbOperation: (List<RefreshDataModel>) -> Unit) {
        scope.launch {
            refreshDataDao.getRefreshModelList(connectionModel.uid).let { launchOnMain { onDbOperation(it) } }
        }
    }
}
