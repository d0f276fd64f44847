package com.dorvobex.purplesdk.sdkrequest.requests

import app.connection.ConnectionSync
import config.OmdbRequest
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import kotlinx.coroutines.CoroutineScope

internal class PSLoginSaveCoroutine(
    private val request: PSLoginRequest,
    private val playlist: OmdbRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val connectionInfo = request.psData.connectionInfoModel

        // A non-null playlistId means a stored connection exists, so it is updated under
        // playlist.connectionId; otherwise a new row is saved.
        if (playlist.playlistId != null) {
            connectionInfo.playlistId = playlist.playlistId!!
            request.psDatabase.connectionDao().updateConnectionInfo(connectionInfo, playlist.connectionId, true)
        } else if (connectionInfo.uid > 0) {
            // Already stored by an earlier step of the login (an M3U playlist): written over.
            request.psDatabase.connectionDao().update(connectionInfo, connectionInfo.uid)
        } else {
            // The new row's uid makes it the current connection.
            connectionInfo.uid = ConnectionSync.saveConnectionInfo(
                request.psDatabase.connectionDao(),
                connectionInfo
            )
        }

        // The main-thread step starts only after the database write above has returned.
        launchOnMain(PSLoginMainLaunch(request, playlist))
    }
}
