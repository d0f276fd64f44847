package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.connection.ConnectionDaoImpl
import app.connection.DeleteConnectionByUidAndPlaylistQuery
import com.dorvobex.purplesdk.sdkmodels.cloudsync.Playlist
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import dao.ConnectionDao
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Callable

// The connection-table reads and writes of PUPlaylistRequest, on the connection DAO.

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

/** Deletes connection [uid] of cloud playlist [playlistId] (both null-safe) in a transaction. */
class ClearConnectionTransaction(
    private val uid: Long,
    private val dao: ConnectionDaoImpl,
    private val playlistId: String?
) : Callable<Unit> {
    override fun call() {
        val query = DeleteConnectionByUidAndPlaylistQuery(dao.database)
        val statement = query.acquire()
        statement.bindLong(1, uid)
        if (playlistId == null) statement.bindNull(2) else statement.bindString(2, playlistId)
        if (playlistId == null) statement.bindNull(3) else statement.bindString(3, playlistId)
        dao.database.runInTransaction { statement.executeUpdateDelete() }
        query.release(statement)
    }
}
