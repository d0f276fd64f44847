/*
 * Stores new connection details in three places, in order: the in-memory connection model, the
 * database row matching that model's uid, and the preferences. It then queues onComplete through
 * launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkpref.PSPrefs

suspend fun dbSaveConnectionTask(request:PSDbRequest, mDns: String, mUsername: String, mPassword: String,
                                         onComplete: () -> Unit) {

    request.psData.connectionInfoModel.domainUrl = mDns
    request.psData.connectionInfoModel.username = mUsername
    request.psData.connectionInfoModel.password = mPassword

    // The uid comes from the model that was just updated, so the row for the current connection is
    // the one changed.
    request.psDatabase.connectionDao().update(
        mDns, mUsername,
        mPassword,request.psData.connectionInfoModel.uid
    )

    // This runs after the fields are set, so the preferences receive the new values.
    PSPrefs.setConnectionModel(request.psData.connectionInfoModel)
    launchOnMain { onComplete() }
}
