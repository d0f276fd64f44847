package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import database.ConnectionInfoDao_Impl
import database.DomainUrlUpdateCallable

suspend fun PSDbRequest.setDomainUrl(
    domainUrl: String,
    onComplete: () -> Unit,
) {
    // The in-memory model is updated first so the prefs written below hold the new URL. The row is
    // updated by uid in a write transaction.
    psData.connectionInfoModel.domainUrl = domainUrl
    val dao = psDatabase.connectionInfoDao() as ConnectionInfoDao_Impl
    val uid = psData.connectionInfoModel.uid
    CoroutinesRoom.execute(dao.db, true, DomainUrlUpdateCallable(uid, dao, domainUrl))
    PSPrefs.setConnectionModel(psData.connectionInfoModel)
    launchOnMain { onComplete.invoke() }
}
