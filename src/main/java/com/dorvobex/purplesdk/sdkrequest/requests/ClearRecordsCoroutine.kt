/*
 * Empties the record table by running its clear callable inside a Room transaction, suspending
 * until it finishes.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import database.RecordClearCallable
import database.RecordDao_Impl

suspend fun PSDbRequest.clearRecords() {
    val dao = psDatabase.recordDao() as RecordDao_Impl
    CoroutinesRoom.execute(dao.db, true, RecordClearCallable(dao))
}
