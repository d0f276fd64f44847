/*
 * Reads stored short records for the builder's current connection and profile, optionally narrowed
 * to a set of processing statuses, and delivers the list on the main thread. Both branches bind
 * the same four connection and profile arguments; only the filtered branch builds its SQL at
 * runtime, so the IN list gets one placeholder per status.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import app.connection.ChannelDao
import app.connection.ShortsListQuery

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import com.dorvobex.purplesdk.sdknums.FFmpegStatusType

suspend fun ShortDataDaoBuilder.loadShortData(
    statusList: List<FFmpegStatusType>?,
    list: (List<ShortsDataModel>) -> Unit
) {
    val statuses = statusList?.map { it.status }
    // A null or empty status list drops the process filter entirely, returning rows of every
    // status.
    val shortData: List<ShortsDataModel> = if (statuses.isNullOrEmpty()) {
        val dao = psDatabase.channelDao() as ChannelDao
        val uid = connectionModel.uid
        val profileId = userProfileModel?.profileId
        val localProfileId = userProfileModel?.uid ?: 0L
        // When profileId is null, the first OR branch matches rows with no profileId and the given
        // localProfileId, and profileId = NULL matches nothing; when it is set, only the second
        // branch can match.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM ShortsDataModel WHERE connectionId =? AND ((? IS NULL AND profileId IS NULL AND localProfileId = ?) OR (profileId = ?))",
            4
        )
        query.bindLong(1, uid)
        if (profileId == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, profileId)
        }
        // localProfileId falls back to 0 when there is no user profile.
        query.bindLong(3, localProfileId)
        if (profileId == null) {
            query.bindNull(4)
        } else {
            query.bindString(4, profileId)
        }
        CoroutinesRoom.execute(
            dao.database,
            false,
            createCancellationSignal(),
            ShortsListQuery(dao, query)
        )
    } else {
        val dao = psDatabase.channelDao() as ChannelDao
        val uid = connectionModel.uid
        val profileId = userProfileModel?.profileId
        val localProfileId = userProfileModel?.uid ?: 0L
        val builder = newStringBuilder()
        builder.append("SELECT * FROM ShortsDataModel WHERE connectionId = ")
        builder.append("?")
        builder.append(" AND ((")
        builder.append("?")
        builder.append(" IS NULL AND profileId IS NULL AND localProfileId = ")
        builder.append("?")
        builder.append(") OR (profileId = ")
        builder.append("?")
        builder.append(")) AND process IN (")
        val size = statuses.size
        appendPlaceholders(builder, size)
        // The argument count is four fixed slots plus one per status, so three statuses give 7
        // arguments and the IN list reads ?,?,?.
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 4)
        query.bindLong(1, uid)
        if (profileId == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, profileId)
        }
        query.bindLong(3, localProfileId)
        if (profileId == null) {
            query.bindNull(4)
        } else {
            query.bindString(4, profileId)
        }
        // Status values are bound after the four fixed arguments
        var index = 5
        for (status in statuses) {
            query.bindLong(index, status.toLong())
            index++
        }
        CoroutinesRoom.execute(
            dao.database,
            false,
            createCancellationSignal(),
            ShortsListQuery(dao, query)
        )
    }
    // The query result is handed to the callback on the main thread after the read finishes.
    launchOnMain {
        list(shortData)
    }
}
