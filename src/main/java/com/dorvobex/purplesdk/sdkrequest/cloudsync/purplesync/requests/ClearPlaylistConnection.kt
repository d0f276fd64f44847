/*
 * Clears a playlist's stored connection in one database transaction, resets the SDK's active
 * connection if it matched, then hands a refresh built from the transaction result to
 * launchOnMain.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import androidx.room.CoroutinesRoom
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import app.connection.ClearConnectionTransaction
import app.connection.ConnectionDaoImpl
import kotlinx.coroutines.CoroutineScope

class ClearPlaylistConnection(val playlistRequest: PUPlaylistRequest, val uid: Long, val playlistId: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val connectionDao = playlistRequest.psDatabase.connectionDao() as ConnectionDaoImpl
        // The true argument runs ClearConnectionTransaction as a Room transaction, and this call
        // suspends until it completes.
        val result = CoroutinesRoom.execute(connectionDao.database, true, ClearConnectionTransaction(uid, connectionDao, playlistId))
        // Reset the active connection when it belongs to the cleared playlist
        if (PurpleSDK.connection?.uid == uid && PurpleSDK.connection?.playlistId.toString() == playlistId.toString()) {
            // The toString comparison means a null playlistId matches a null connection id, since
            // both become the text null.
            PurpleSDK.connection = ConnectionInfoModel()
        }
        launchOnMain(PlaylistRefreshCoroutine(playlistRequest, result))
    }
}
