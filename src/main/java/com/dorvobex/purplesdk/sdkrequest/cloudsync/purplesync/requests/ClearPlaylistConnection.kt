package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import androidx.room.j_2
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import connection.ClearConnectionTransaction
import connection.ConnectionDaoImpl
import kotlinx.coroutines.CoroutineScope

class ClearPlaylistConnection(val playlistRequest: PUPlaylistRequest, val uid: Long, val playlistId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val connectionDao = playlistRequest.psDatabase.connectionDao() as ConnectionDaoImpl
        val result = j_2.c(connectionDao.db, true, ClearConnectionTransaction(uid, connectionDao, playlistId))
        // Reset the active connection when it belongs to the cleared playlist
        if (PurpleSDK.connection?.uid == uid && PurpleSDK.connection?.playlistId.toString() == playlistId.toString()) {
            PurpleSDK.connection = ConnectionInfoModel()
        }
        launchOnMain(PlaylistRefreshCoroutine(playlistRequest, result))
    }
}
