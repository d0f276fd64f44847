/*
 * Suspends while the database's load DAO runs its load call.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun loadDatabaseCoroutine(dbRequest: PSDbRequest) {
    dbRequest.psDatabase.loadDao().load()
}
