/*
 * Loads ShortsDataModel rows for the builder's connection and current profile from Room, narrowed
 * to one processing status when statusType is set, and hands them to the caller. run reads the
 * database, connection and profile from the builder. It picks one of two SQL queries based on
 * statusType and runs it through CoroutinesRoom with a cancellation signal. It then delivers the
 * list inside launchOnMain via GetShortDataDelivery.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import app.connection.ShortsListQuery

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import com.dorvobex.purplesdk.sdknums.FFmpegStatusType

internal class GetShortDataTask(
    private val statusType: FFmpegStatusType?,
    private val builder: ShortDataDaoBuilder,
    private val onResult: (List<ShortsDataModel>) -> Unit,
) {
    suspend fun run() {
        val dao = builder.psDatabase.channelDao()
        val connectionId = builder.connectionModel.uid
        val profileId = builder.userProfileModel?.profileId
        val localProfileId = builder.userProfileModel?.uid ?: 0L

        // Without a profile id, rows are matched by the local profile id instead
        val shorts = if (statusType != null) {
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ShortsDataModel WHERE connectionId =? AND ((? IS NULL AND profileId IS NULL AND localProfileId = ?) OR (profileId = ?)) AND process = ?",
                5
            )
            query.bindLong(1, connectionId)
            // Parameters 2 and 4 both carry profileId. When it is null, parameter 2 enables the
            // local-id branch, and parameter 4 compares against NULL, which never matches. With a
            // profileId such as p1, the first branch is off and only rows whose profileId is p1
            // match.
            if (profileId == null) query.bindNull(2) else query.bindString(2, profileId)
            query.bindLong(3, localProfileId)
            if (profileId == null) query.bindNull(4) else query.bindString(4, profileId)
            // The status value of statusType is widened to a long to compare with the process
            // column.
            query.bindLong(5, statusType.status.toLong())
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, ShortsListQuery(dao, query))
        } else {
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ShortsDataModel WHERE connectionId =? AND ((? IS NULL AND profileId IS NULL AND localProfileId = ?) OR (profileId = ?))",
                4
            )
            query.bindLong(1, connectionId)
            if (profileId == null) query.bindNull(2) else query.bindString(2, profileId)
            query.bindLong(3, localProfileId)
            if (profileId == null) query.bindNull(4) else query.bindString(4, profileId)
            val signal = createCancellationSignal()
            CoroutinesRoom.execute(dao.database, false, signal, ShortsListQuery(dao, query))
        }
        launchOnMain { GetShortDataDelivery(onResult, shorts).run() }
    }
}
