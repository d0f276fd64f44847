/*
 * Finds connections that have neither a playlist id nor a user id, then starts one async job per
 * database operation on the given scope. It returns the handles without awaiting them. fullSync
 * chooses between a second insert pass and a record clear. The jobs may run concurrently, so
 * callers must await the Deferreds to see completion or failures.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.connection.ConnectionDaoImpl
import app.connection.ConnectionQueryCallable
import app.util.CancellationSignalProvider
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal suspend fun PlaylistSyncCoroutine(
    scope: CoroutineScope,
    dbRequest: PSDbRequest,
    fullSync: Boolean
): List<Deferred<Unit>> {
    // Connections that belong to neither a playlist nor a user
    val dao = dbRequest.psDatabase.connectionDao() as ConnectionDaoImpl
    // Empty and NULL ids both count as unset, which is why each clause has paired checks.
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM ConnectionInfoModel WHERE (playlistId IS NULL OR playlistId = '') AND (userId IS NULL OR userId = '')",
        0
    )
    val signal = CancellationSignalProvider.create()
    // If the query yields null, connId stays null, and every job that takes it receives null
    // rather than an empty list.
    val connList: List<ConnectionInfoModel>? =
        CoroutinesRoom.execute(dao.db, false, signal, ConnectionQueryCallable(dao, query))
    val connId = connList?.map { it.uid }

    // Run database operations in parallel using the coroutine scope
    val jobs = mutableListOf<Deferred<Unit>>()
    jobs.add(scope.async { ClearDatabaseCoroutine(dbRequest) })
    // For example, fullSync set to true yields 16 jobs including PSDbInsertListCoroutine2; false
    // swaps that job for ClearRecordsCoroutine, which still gives 16.
    if (fullSync) {
        jobs.add(scope.async { PSDbInsertListCoroutine2(dbRequest, connId) })
    } else {
        jobs.add(scope.async { ClearRecordsCoroutine(dbRequest) })
    }
    jobs.add(scope.async { PSDbUpdateListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { DeleteListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { PSDbClearListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { PSDbTransactionCoroutine(dbRequest) })
    jobs.add(scope.async { LoadDatabaseCoroutine(dbRequest) })
    jobs.add(scope.async { InsertListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { SaveLiveListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { DbRoomFlowTask(dbRequest) })
    jobs.add(scope.async { PSDbMergeListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { PSDbInsertListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { SaveMovieListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { PSDbReplaceListCoroutine(dbRequest, connId) })
    jobs.add(scope.async { PSDbClearListCoroutine2(dbRequest, connId) })
    jobs.add(scope.async { SaveChannelListCoroutine(dbRequest, connId) })
    return jobs
}
