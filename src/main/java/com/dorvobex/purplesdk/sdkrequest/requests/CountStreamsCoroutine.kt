/*
 * Counts the LIVE, VOD or SERIES rows whose connectionId matches the current connection's uid and
 * passes that count to a listener. The three branches are identical except for the DAO, the table
 * and the callable. Any other stream type skips the database and reports 0L.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdknums.PSStreamType
import database.LiveChannelCountCallable
import database.LiveChannelDao_Impl
import database.SeriesCountCallable
import database.SeriesDao_Impl
import database.VodCountCallable
import database.VodDao_Impl

// Counts the streams of the given type stored for the current connection and reports the count on the main thread.
suspend fun PSDbRequest.countStreams(streamType: PSStreamType, listener: (Long) -> Unit) {
    // The when yields the result of whichever branch runs. For example, with uid 7 and three
    // VodModel rows whose connectionId is 7, a VOD request yields 3.
    val count = when (streamType) {
        PSStreamType.LIVE -> {
            val dao = psDatabase.liveChannelDao() as LiveChannelDao_Impl
            val uid = psData.connectionInfoModel.uid
            // The 1 reserves one bind slot for the single ? placeholder. Bind indices start at 1.
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(uid) FROM LiveChannelModel where connectionId = ?", 1)
            query.bindLong(1, uid)
            // The signal lets Room abort the query if the calling coroutine is cancelled.
            val signal = DBUtil.createCancellationSignal()
            // false runs the count outside a transaction, which suits a plain read.
            CoroutinesRoom.execute(dao.db, false, signal, LiveChannelCountCallable(dao, query))
        }
        PSStreamType.VOD -> {
            val dao = psDatabase.vodDao() as VodDao_Impl
            val uid = psData.connectionInfoModel.uid
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(uid) FROM VodModel where connectionId = ?", 1)
            query.bindLong(1, uid)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, VodCountCallable(dao, query))
        }
        PSStreamType.SERIES -> {
            val dao = psDatabase.seriesDao() as SeriesDao_Impl
            val uid = psData.connectionInfoModel.uid
            val query = RoomSQLiteQuery.acquire("SELECT COUNT(uid) FROM SeriesModel where connectionId = ?", 1)
            query.bindLong(1, uid)
            val signal = DBUtil.createCancellationSignal()
            CoroutinesRoom.execute(dao.db, false, signal, SeriesCountCallable(dao, query))
        }
        else -> 0L
    }
    // The listener runs on the main thread even when the count is 0.
    launchOnMain { listener(count) }
}
