/*
 * Wipes the database by running the clear DAO's ClearCallable through Room's coroutine executor,
 * with the true flag asking Room to run it inside a transaction.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import app.connection.ClearCallable
import app.connection.ClearDaoImpl

internal suspend fun clearDatabaseCoroutine(dbRequest: PSDbRequest) {
    val dao = dbRequest.psDatabase.clearDao() as ClearDaoImpl
    CoroutinesRoom.execute(dao.db, true, ClearCallable(dao))
}
