/*
 * Calls collect on the request database's flow DAO and suspends until that call returns.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

suspend fun dbFlowCollectTask(  request:PSDbRequest) {
    request.psDatabase.flowDao().collect()
}
