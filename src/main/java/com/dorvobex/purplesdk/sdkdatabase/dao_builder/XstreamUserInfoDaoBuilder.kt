package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import app.connection.XstreamUserInfoDao
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.XstreamUserInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** PurpleSDK.db.xstreamUserInfo(): the stored panel account. */
class XstreamUserInfoDaoBuilder(private val scope: CoroutineScope, private val xstreamUserInfoDao: XstreamUserInfoDao) {
    /** Delivers the stored account, or null, on the main thread. */
    fun getXstreamUserInfo(onDbOperation: (XstreamUserInfoModel?) -> Unit) {
        scope.launch {
            xstreamUserInfoDao.getXstreamUserInfo().let { launchOnMain { onDbOperation(it) } }
        }
    }

    /** Deletes on the calling thread, then calls back there. */
    fun deleteAllOnMainThread(onDbOperation: () -> Unit) {
        xstreamUserInfoDao.deleteAll()
        onDbOperation()
    }
}
