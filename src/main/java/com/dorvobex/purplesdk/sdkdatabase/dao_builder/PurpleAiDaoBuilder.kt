/*
 * Runs database work for PurpleAIModel chat rows away from the caller. Each method launches a
 * coroutine in the supplied scope, gets the DAO holder from PSDatabase and passes a Room callable
 * to CoroutinesRoom.execute. Writes run inside a transaction and reads do not. Results and
 * completion come back only through the onDbOperation callback, so callers get nothing on return.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import roomdao.DeleteAllChatCallable
import roomdao.InsertChatCallable
import roomdao.PurpleAiChatDeleteCallable
import app.connection.RoomDaoHolder
import roomdao.SelectAllChatCallable

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.PurpleAIModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The class holds no state of its own. The scope sets the dispatcher and lifetime, so cancelling
 * the scope cancels any launched operations.
 */
class PurpleAiDaoBuilder(
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase
) {
    fun insertPurpleAIChat(purpleAIModel: PurpleAIModel, onDbOperation: () -> Unit) {
        scope.launch {
            // The cast throws ClassCastException if the provider returns any other type, which
            // ends this coroutine.
            val db = psDatabase.connectionDaoProvider() as RoomDaoHolder
            CoroutinesRoom.execute(db.database, true, InsertChatCallable(db, purpleAIModel))
            // The callback goes through launchOnMain rather than being called directly, unlike the
            // read and delete-all methods.
            launchOnMain {  onDbOperation() }
        }
    }

    fun getAllPurpleAIChat(onDbOperation: (List<PurpleAIModel>) -> Unit) {
        scope.launch {
            val db = psDatabase.connectionDaoProvider() as RoomDaoHolder
            // The query binds zero arguments, and rows come back sorted by uid, highest first.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM PurpleAIModel ORDER BY uid DESC", 0)
            val signal: CancellationSignal? = createCancellationSignal()
            // The signal lets Room cancel the running query if this coroutine is cancelled.
            val playlist = CoroutinesRoom.execute(db.database, false, signal, SelectAllChatCallable(db, query))
            // The callback is invoked on the scope's coroutine, not through launchOnMain.
            onDbOperation(playlist)
        }
    }

    fun getPurpleAIChatByPlaylist(
        connectionId: Long,
        onDbOperation: (List<PurpleAIModel>) -> Unit
    ) {
        scope.launch {
            val db = psDatabase.connectionDaoProvider() as RoomDaoHolder
            val query = RoomSQLiteQuery.acquire("SELECT * FROM PurpleAIModel WHERE connectionId =?", 1)
            // Bind indices start at 1, matching the single ? placeholder.
            query.bindLong(1, connectionId)
            val signal: CancellationSignal? = createCancellationSignal()
            val playlist = CoroutinesRoom.execute(db.database, false, signal, SelectAllChatCallable(db, query))
            onDbOperation(playlist)
        }
    }

    fun deletePurpleAIChat(onDbOperation: () -> Unit) {
        scope.launch {
            val db = psDatabase.connectionDaoProvider() as RoomDaoHolder
            // The flag value true runs the delete-all callable inside a transaction.
            CoroutinesRoom.execute(db.database, true, DeleteAllChatCallable(db))
            onDbOperation()
        }
    }

    fun deletePurpleAIChat(uid: String, onDbOperation: () -> Unit) {
        scope.launch {
            val db = psDatabase.connectionDaoProvider() as RoomDaoHolder
            // The flag value true runs this delete inside a transaction, as the insert does.
            CoroutinesRoom.execute(db.database, true, PurpleAiChatDeleteCallable(db, uid))
            launchOnMain {  onDbOperation() }
        }
    }
}
