/*
 * Resets the saved connection to a blank model, empties every database table, then calls the
 * callback with Unit on the main thread.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkpref.PSPrefs

suspend fun PSDbRequest.clearConnection(callback: (Unit) -> Unit) {
    PSPrefs.setConnectionModel(ConnectionInfoModel())
    psDatabase.clearAllTables()
    launchOnMain { callback.invoke(Unit) }
}
