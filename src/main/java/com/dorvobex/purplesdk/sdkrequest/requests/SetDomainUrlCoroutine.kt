/*
 * Sets the current connection's domain URL on the shared model first, so both the database row and
 * the preference copy get it. It then signals on the main thread.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefs

suspend fun PSDbRequest.setDomainUrl(
    domainUrl: String,
    onComplete: () -> Unit,
) {
    psData.connectionInfoModel.domainUrl = domainUrl
    val uid = psData.connectionInfoModel.uid
    psDatabase.connectionDao().update(psData.connectionInfoModel, uid)
    PSPrefs.setConnectionModel(psData.connectionInfoModel)
    launchOnMain { onComplete.invoke() }
}
