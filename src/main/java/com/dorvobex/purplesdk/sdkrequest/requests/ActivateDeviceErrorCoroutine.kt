/*
 * Handles a failed device activation: it first runs ActivateDeviceCallable for the activate-device
 * login type through Room's coroutine executor, with true requesting a transaction.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import com.dorvobex.purplesdk.sdknums.PSLoginType
import app.connection.ActivateDeviceCallable
import app.connection.ConnectionDaoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActivateDeviceErrorCoroutine(
    private val request: PSLoginRequest,
    private val error: Throwable?
) {

    suspend fun run() {
        val dao = request.psDatabase.connectionDao() as ConnectionDaoImpl
        CoroutinesRoom.execute(dao.database, true, ActivateDeviceCallable(dao, PSLoginType.ACTIVATE_DEVICE))
        // The error reaches ErrorNotifyCoroutine on the main dispatcher only after the database
        // call has returned.
        withContext(Dispatchers.Main) { ErrorNotifyCoroutine(request, error).run() }
    }
}
