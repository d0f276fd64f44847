package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import com.dorvobex.purplesdk.sdkdatabase.write
import dao.HistoryDaoImpl

// The history-table reads and writes of PMediaMCloudPlaylistRequest, on the history DAO.

/** The cloud id of local history entry [uid] of connection [connectionId], null when it has none; reads on the caller's thread. */
fun HistoryDaoImpl.getCloudHistoryId(connectionId: Long, uid: Long): String? =
    database.query("SELECT historyId FROM HistoryModel WHERE connectionId = ? AND uid = ?", arrayOf<Any?>(connectionId, uid))
        .use { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }

/** Ends local history entry [uid] of connection [connectionId]: it leaves this device's history. */
suspend fun HistoryDaoImpl.updateAsFinish(connectionId: Long, uid: Long) {
    database.write("DELETE FROM HistoryModel WHERE connectionId = ? AND uid = ?", connectionId, uid)
}
