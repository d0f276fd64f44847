/*
 * Replaces the stored refresh data with the given list in a single DAO transaction call; a null
 * list is passed on as is.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import app.connection.RefreshDataDaoImpl

internal class SaveListCoroutine(
    private val request: PSDbRequest,
    private val list: List<RefreshDataModel>?,
) {
    suspend fun run() {
        (request.psDatabase.refreshDataDao() as RefreshDataDaoImpl).replaceAllInTransaction(list)
    }
}
