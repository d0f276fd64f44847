/*
 * Runs the device-activation callable inside a Room write transaction, then hands the login
 * request to ActivateDeviceBlock on the main thread.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import app.connection.ActivateDeviceCallable
import app.connection.ConnectionDaoImpl
import com.dorvobex.purplesdk.sdknums.PSLoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivateDeviceCoroutine(loginRequest: PSLoginRequest) {
    // Transaction on the connection table for the activate-device login type
    val dao = loginRequest.psDatabase.connectionDao() as ConnectionDaoImpl
    val callable = ActivateDeviceCallable(dao, PSLoginType.ACTIVATE_DEVICE)
    CoroutinesRoom.execute(
        dao.database,
        true,
        callable
    )
    // Reached only after the transaction returns; if the transaction throws, this step is skipped
    // and the exception reaches the caller.
    withContext(Dispatchers.Main) {
        ActivateDeviceBlock(loginRequest)
    }
}
