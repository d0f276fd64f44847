package com.dorvobex.purplesdk.sdkrequest.requests

import app.connection.DbUtils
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
        } else {
            DbUtils.saveConnectionInfo(
                request.psDatabase.connectionDao(),
                connectionInfo
            )
        }

        // The main-thread step starts only after the database write above has returned.
        launchOnMain(PSLoginMainLaunch(request, playlist))
    }
}
