/*
 * Inserts all given device entries with one insertAll call on DeviceListDaoImpl; an empty list is
 * passed on as it is.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdkmodels.entity_models.DeviceListModel
import dao.DeviceListDaoImpl

internal class InsertDeviceListCoroutine(
    private val request: PSDbRequest,
    private val list: List<DeviceListModel>,
) {

    suspend fun run() {
        (request.psDatabase.deviceListDao() as DeviceListDaoImpl).insertAll(list)
    }
}
