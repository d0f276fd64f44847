package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import com.dorvobex.purplesdk.sdkmodels.cloudsync.Playlist
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import app.connection.ConnectionDaoImpl
import com.dorvobex.purplesdk.sdknums.AddPlaylistType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType
import dao.ConnectionDao
import kotlinx.coroutines.runBlocking

// The connection-table reads of PUPlaylistRequest, on the connection DAO.

/** The stored connections that came from the user cloud (they carry a cloud playlist id); blocks the caller. */
fun ConnectionDao.getSyncedPlaylistCount(): Int =
    runBlocking { getAllConnections() }.count { !it.playlistId.isNullOrEmpty() }

/**
 * The stored connections, once the user's cloud playlists that are not stored on this device
 * (matched by cloud playlist id) are stored too, as connections of the signed-in cloud user, so
 * that each can be opened.
 */
suspend fun ConnectionDao.getLocalAndCloudConnections(cloud: List<Playlist>?): List<ConnectionInfoModel> {
    val stored = getAllConnections().mapNotNull { it.playlistId }.toSet()
    val userId = (this as ConnectionDaoImpl).database.userDao().getAllPUser().firstOrNull()?.userId
    cloud.orEmpty().filter { it._id !in stored }.forEach {
        val m3u = it.playlist_type == AddPlaylistType.M3U.type
        insert(ConnectionInfoModel(
            playlistName = it.playlist_name, domainUrl = it.playlist_url, username = it.username,
            password = it.password, epgUrl = it.epg_url, userAgent = it.user_agent, playlistId = it._id,
            userId = userId, userPlaylistType = it.playlist_type.orEmpty(),
            loginType = if (m3u) PSLoginType.M3U else PSLoginType.XSTREAM,
            playlistType = if (m3u) PSPlaylistType.M3U else PSPlaylistType.XSTREAM
        ))
    }
    return getAllConnections()
}
