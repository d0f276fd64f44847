/*
 * Empties the table entity by running its clear callable inside a Room transaction, suspending
 * until it finishes.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import database.TableClearCallable
import database.TableDao_Impl

suspend fun PSDbRequest.clearTable() {
    val dao = psDatabase.tableDao() as TableDao_Impl
    CoroutinesRoom.execute(dao.db, true, TableClearCallable(dao))
}
