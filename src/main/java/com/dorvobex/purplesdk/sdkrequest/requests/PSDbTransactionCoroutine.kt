/*
 * Calls deleteAll on the connection DAO, taking no item list at all.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

internal suspend fun PSDbTransactionCoroutine(dbRequest: PSDbRequest) {
    dbRequest.psDatabase.connectionDao().deleteAll()
}
