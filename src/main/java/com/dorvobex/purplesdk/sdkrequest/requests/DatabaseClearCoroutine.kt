/*
 * Suspends while DatabaseClearCallable runs in a Room write transaction on the database DAO, which
 * must be a DatabaseDaoImpl for the cast.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import app.connection.DatabaseClearCallable
import app.connection.DatabaseDaoImpl

internal suspend fun DatabaseClearCoroutine(dbRequest: PSDbRequest) {
    val db = dbRequest.psDatabase.databaseDao() as DatabaseDaoImpl
    CoroutinesRoom.execute(
        db.database, true,
        DatabaseClearCallable(db)
    )
}
