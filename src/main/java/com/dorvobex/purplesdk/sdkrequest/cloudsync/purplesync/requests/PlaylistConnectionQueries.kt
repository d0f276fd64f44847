package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import com.dorvobex.purplesdk.sdkmodels.cloudsync.Playlist
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import dao.ConnectionDao
import kotlinx.coroutines.runBlocking

// The connection-table reads of PUPlaylistRequest, on the connection DAO.

/** The stored connections that came from the user cloud (they carry a cloud playlist id); blocks the caller. */
fun ConnectionDao.getSyncedPlaylistCount(): Int =
    runBlocking { getAllConnections() }.count { !it.playlistId.isNullOrEmpty() }

/**
 * The stored connections, then the user's cloud playlists that are not stored on this device
 * (matched by cloud playlist id), as connections not yet saved (uid 0).
 */
suspend fun ConnectionDao.getLocalAndCloudConnections(cloud: List<Playlist>?): List<ConnectionInfoModel> {
    val local = getAllConnections()
    val stored = local.mapNotNull { it.playlistId }.toSet()
    return local + cloud.orEmpty().filter { it._id !in stored }.map {
        ConnectionInfoModel(
            playlistName = it.playlist_name, domainUrl = it.playlist_url, username = it.username,
            password = it.password, epgUrl = it.epg_url, userAgent = it.user_agent, playlistId = it._id,
            userPlaylistType = it.playlist_type.orEmpty()
        )
    }
}
