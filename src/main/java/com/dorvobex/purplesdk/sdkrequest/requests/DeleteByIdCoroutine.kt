/*
 * Deletes the refresh-data rows linked to one connection id through RefreshDataDaoImpl.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.connection.RefreshDataDaoImpl

internal class DeleteByIdCoroutine(
    private val request: PSDbRequest, private val id: Long
) {

    suspend fun run() {
        (request.psDatabase.refreshDataDao() as RefreshDataDaoImpl).deleteByConnectionId(id)
    }
}
