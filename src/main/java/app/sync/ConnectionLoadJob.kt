/*
 * Builds an M3U playlist connection from the request and makes a stored connection the active one.
 * With autoLogin the new connection is inserted and read back. Otherwise, given an id, an existing
 * connection is loaded. The found row is saved to PSPrefs and to repository.psData, and onComplete
 * then runs on the main thread on every path that returns normally, including when nothing is
 * found.
 */
package app.sync

import config.OmdbRequest
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import com.dorvobex.purplesdk.sdkpref.PSPrefs

suspend fun loadConnection(
    request: OmdbRequest,
    autoLogin: Boolean,
    repository: StreamRepository,
    connectionId: Long?,
    onComplete: () -> Unit
) {
    val model = ConnectionInfoModel()
    model.playlistName = request.playlistName
    model.domainUrl = request.domainUrl
    model.epgUrl = request.epgUrl
    model.type = PSConnectionType.PLAYLIST
    model.loginType = PSLoginType.M3U
    model.playlistType = PSPlaylistType.M3U

    if (autoLogin) {
        val connectionDao = repository.database.connectionDao()
        connectionDao.insert(model)
        // Reload the stored row to get its generated uid
        val savedData = connectionDao.findByTypeNameUrl(
            model.type,
            model.playlistName,
            model.domainUrl
        )
        // If no row matches the type, name and URL, the active connection is left unchanged.
        if (savedData == null) {
            launchOnMain { onComplete() }
            return
        }

        PSPrefs.setConnectionModel(savedData)
        repository.psData.connectionInfoModel = savedData
        launchOnMain { onComplete() }
    } else if (connectionId != null) {
        val savedData = repository.database.connectionDao()
            .getConnectionById(connectionId)
        if (savedData == null) {
            launchOnMain { onComplete() }
            return
        }

        PSPrefs.setConnectionModel(savedData)
        repository.psData.connectionInfoModel = savedData
        launchOnMain { onComplete() }
    } else {
        launchOnMain { onComplete() }
    }
}
