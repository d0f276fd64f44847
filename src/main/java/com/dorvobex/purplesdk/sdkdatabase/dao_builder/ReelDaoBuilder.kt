/*
 * Runs reel reads and writes against the Room database on the supplied coroutine scope and reports
 * each outcome through a callback posted with launchOnMain. Every method takes the same path:
 * launch in scope, cast purpleDao() to ConnectionContentDao, hand a callable to
 * CoroutinesRoom.execute, then deliver the result. The read methods build a RoomSQLiteQuery
 * themselves first. Writes pass true for the transaction flag, while reads pass false plus a
 * cancellation signal. Apart from deleteReel, every call is keyed by the connection uid and the
 * optional user profile captured at construction, so one instance works on one connection-profile
 * pair.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import dao.DeleteAllReelByContentTypeCallable
import dao.DeleteAllReelCallable
import app.connection.DeleteByUidCallable
import dao.GetAllReelsCallable
import dao.GetReelByContentCallable
import dao.InsertReelCallable
import dao.UpdateEndTimeCallable
import dao.UpdateStartTimeCallable
import app.connection.ConnectionContentDao

import mapper.toReelModel


import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.ReelContentModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ReelModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.PSContentType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Connection and profile are fixed per instance. When userProfileModel is null, every method uses
 * 0L as the local profile id and null as the profileId, so a profile-less builder writes and
 * matches rows stored with exactly those values.
 */
internal class ReelDaoBuilder(
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase,
    private val connectionModel: ConnectionInfoModel,
    private val userProfileModel: UserProfileModel?
) {

    /**
     * Passes the start time with the connection, profile, content, season and episode keys to
     * UpdateStartTimeCallable inside a write transaction. The callback gets no result, so callers
     * cannot learn from it whether any row changed.
     */
    fun updateStartTime(
        startTime: String,
        contentId: String,
        seasons: String?,
        episodeId: String?,
        onDbOperation: () -> Unit
    ) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            CoroutinesRoom.execute(
                db.database,
                true,
                UpdateStartTimeCallable(
                    db,
                    startTime,
                    connectionModel.uid,
                    contentId,
                    userProfileModel?.uid ?: 0L,
                    userProfileModel?.profileId,
                    seasons,
                    episodeId
                )
            )
            // The callback is launched only after execute has returned, so it runs once the write
            // is finished.
            launchOnMain { onDbOperation() }
        }
    }

    /**
     * Works like updateStartTime but for the end time, with the same key set and the same 0L and
     * null fallbacks for a missing profile.
     */
    fun updateEndTime(
        endTime: String,
        contentId: String,
        seasons: String?,
        episodeId: String?,
        onDbOperation: () -> Unit
    ) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            CoroutinesRoom.execute(
                db.database,
                true,
                UpdateEndTimeCallable(
                    db,
                    endTime,
                    connectionModel.uid,
                    contentId,
                    userProfileModel?.uid ?: 0L,
                    userProfileModel?.profileId,
                    seasons,
                    episodeId
                )
            )
            launchOnMain { onDbOperation() }
        }
    }

    /**
     * Stamps connection, playlist and both profile ids onto the mapped model before inserting it,
     * so the stored row carries the keys that the read methods filter on. The callback receives
     * this same mapped instance.
     */
    fun insert(reelContentModel: ReelContentModel, onDbOperation: (ReelModel) -> Unit) {
        scope.launch {
            val reelModel = reelContentModel.toReelModel()
            reelModel.connectionId = connectionModel.uid
            reelModel.playlistId = connectionModel.playlistId
            reelModel.profileId = userProfileModel?.profileId
            reelModel.localProfileId = userProfileModel?.uid ?: 0L
            val db = psDatabase.purpleDao() as ConnectionContentDao
            CoroutinesRoom.execute(db.database, true, InsertReelCallable(db, reelModel))
            launchOnMain { onDbOperation(reelModel) }
        }
    }

    fun getReelByContent(
        contentType: PSContentType,
        contentId: String,
        seasons: String?,
        episodeId: String?,
        onDbOperation: (ReelModel?) -> Unit
    ) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId
            val type = contentType.type
            // AND binds tighter than OR, so each optional clause reads (value IS NULL AND column
            // IS NULL) OR column = value. With profileId null and seasons "2", the profile clause
            // reduces to profileId IS NULL, because column = NULL is never true, and the season
            // clause reduces to season = '2'. The count 10 must equal the number of placeholders.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ReelModel WHERE contentType = ? AND connectionId = ? AND contentId =? AND localProfileId = ?  AND (? IS NULL AND profileId IS NULL OR profileId = ?) AND (? IS NULL AND season IS NULL OR season = ?) AND (? IS NULL AND episode IS NULL OR episode = ?)",
                10
            )
            // A null type is bound as SQL NULL, and contentType = NULL is true for no row, so no
            // reel is found for such a content type.
            if (type == null) query.bindNull(1) else query.bindString(1, type)
            query.bindLong(2, connectionId)
            query.bindString(3, contentId)
            query.bindLong(4, localProfileId)
            // Each optional value is bound twice, once for the IS NULL test and once for the comparison
            if (profileId == null) query.bindNull(5) else query.bindString(5, profileId)
            if (profileId == null) query.bindNull(6) else query.bindString(6, profileId)
            if (seasons == null) query.bindNull(7) else query.bindString(7, seasons)
            if (seasons == null) query.bindNull(8) else query.bindString(8, seasons)
            if (episodeId == null) query.bindNull(9) else query.bindString(9, episodeId)
            if (episodeId == null) query.bindNull(10) else query.bindString(10, episodeId)
            // The signal travels with the read so the query can be stopped along with the
            // coroutine. The transaction flag is false because nothing is written.
            val cancellationSignal = createCancellationSignal()
            val reelModel = CoroutinesRoom.execute(
                db.database,
                false,
                cancellationSignal,
                GetReelByContentCallable(db, query)
            )
            launchOnMain { onDbOperation(reelModel) }
        }
    }

    /**
     * Uses the same filter as getReelByContent without the content, season and episode keys.
     * Placeholders 4 and 5 carry the two halves of the profile check.
     */
    fun getAllReelsByContentType(
        contentType: PSContentType,
        onDbOperation: (List<ReelModel>) -> Unit
    ) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId
            val type = contentType.type
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ReelModel WHERE contentType = ? AND connectionId = ? AND localProfileId = ? AND (? IS NULL AND profileId IS NULL OR profileId = ?)",
                5
            )
            if (type == null) query.bindNull(1) else query.bindString(1, type)
            query.bindLong(2, connectionId)
            query.bindLong(3, localProfileId)
            if (profileId == null) query.bindNull(4) else query.bindString(4, profileId)
            if (profileId == null) query.bindNull(5) else query.bindString(5, profileId)
            val cancellationSignal = createCancellationSignal()
            val reelModelList = CoroutinesRoom.execute(
                db.database,
                false,
                cancellationSignal,
                GetAllReelsCallable(db, query)
            )
            launchOnMain { onDbOperation(reelModelList) }
        }
    }


    /**
     * Also drops the content type filter, returning every reel stored for this connection and
     * profile pair.
     */
    fun getAllReels(onDbOperation: (List<ReelModel>) -> Unit) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            val connectionId = connectionModel.uid
            val localProfileId = userProfileModel?.uid ?: 0L
            val profileId = userProfileModel?.profileId
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM ReelModel WHERE connectionId = ? AND localProfileId = ?  AND (? IS NULL AND profileId IS NULL OR profileId = ?)",
                4
            )
            query.bindLong(1, connectionId)
            query.bindLong(2, localProfileId)
            if (profileId == null) query.bindNull(3) else query.bindString(3, profileId)
            if (profileId == null) query.bindNull(4) else query.bindString(4, profileId)
            val cancellationSignal = createCancellationSignal()
            val reelModelList = CoroutinesRoom.execute(
                db.database,
                false,
                cancellationSignal,
                GetAllReelsCallable(db, query)
            )
            launchOnMain { onDbOperation(reelModelList) }
        }
    }


    /**
     * Only the uid reaches DeleteByUidCallable, so the builder's connection and profile play no
     * part in choosing the row.
     */
    fun deleteReel(reelUId: Long, onDbOperation: () -> Unit) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            CoroutinesRoom.execute(db.database, true, DeleteByUidCallable(db, reelUId))
            launchOnMain { onDbOperation() }
        }
    }

    /**
     * A bulk delete keyed like getAllReelsByContentType. The type is forwarded as it is, including
     * a null value.
     */
    fun deleteAllReelByContentType(
        psContentType: PSContentType,
        onDbOperation: () -> Unit
    ) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            CoroutinesRoom.execute(
                db.database,
                true,
                DeleteAllReelByContentTypeCallable(
                    db,
                    connectionModel.uid,
                    userProfileModel?.uid ?: 0L,
                    userProfileModel?.profileId,
                    psContentType.type
                )
            )
            launchOnMain { onDbOperation() }
        }
    }

    /**
     * Passes the connection and profile keys to DeleteAllReelCallable but no content type.
     */
    fun deleteAllReel(onDbOperation: () -> Unit) {
        scope.launch {
            val db = psDatabase.purpleDao() as ConnectionContentDao
            CoroutinesRoom.execute(
                db.database,
                true,
                DeleteAllReelCallable(
                    db,
                    connectionModel.uid,
                    userProfileModel?.uid ?: 0L,
                    userProfileModel?.profileId
                )
            )
            launchOnMain { onDbOperation() }
        }
    }
}
