/*
 * Runs the transaction DAO's executeInTransaction on the request's database and suspends until it
 * finishes.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

suspend fun dbRoomFlowTask(request:PSDbRequest) {
    request.psDatabase.transactionDao().executeInTransaction()
}
