/*
 * Wraps the shorts queries of the database's channel DAO in coroutines launched on the supplied
 * scope, so each call returns at once and reports completion through a callback. Inserts first
 * convert incoming ShortData into ShortsDataModel rows using the stored connection and optional
 * profile. The filtered reads scope results to the connection's uid and to the profile, passing a
 * null profileId and a local profile id of 0 when no profile is set. Most callbacks are posted
 * through launchOnMain, but a few run directly in the scope's coroutine.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.ShortData
import com.dorvobex.purplesdk.sdkmodels.toShortsDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ShortsDataModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.FFmpegStatusType
import com.dorvobex.purplesdk.sdknums.WatchModeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShortDataDaoBuilder(
    private val scope: CoroutineScope,
    internal val psDatabase: PSDatabase,
    internal val connectionModel: ConnectionInfoModel,
    internal val userProfileModel: UserProfileModel?
) {

    /**
     * Converts every item and drops any that map to null, so the DAO receives only convertible
     * rows; an empty result still reaches the DAO.
     */
    fun insertShortList(shortData: List<ShortData>, inserted: () -> Unit) {
        scope.launch {
            if (connectionModel.domainUrl.isNullOrEmpty().not()) {
                val shortDataList = shortData.mapNotNull { it.toShortsDataModel(connectionModel, userProfileModel) }
                psDatabase.channelDao().insertShortList(shortDataList)
            }
            // Runs even when the domain URL is null or empty and nothing was written, and runs in
            // the scope's context rather than through launchOnMain.
            inserted()
        }
    }


    /**
     * The callback fires only when the domain URL is set and the conversion succeeds; in every
     * other case it is never called.
     */
    fun insertShort(shortData: ShortData, inserted: () -> Unit) = scope.launch {
        if (connectionModel.domainUrl.isNullOrEmpty().not()) {
            val shortDataModel = shortData.toShortsDataModel(connectionModel, userProfileModel)
            if (shortDataModel != null) {
                psDatabase.channelDao().insertShort(shortDataModel)
                launchOnMain {
                    inserted()
                }
            }
        }
    }


    /**
     * Calling this is a compile error; the overload taking a list of statuses is the usable one.
     */
    @Deprecated("Deprecated", level = DeprecationLevel.ERROR)
    fun getShortData(
        type: FFmpegStatusType? = null,
        list: (List<ShortsDataModel>) -> Unit
    ) = scope.launch {
        val shortData = type?.let {
            psDatabase.channelDao().getShortData(
                type = connectionModel.uid,
                process = it.status,
                profileId = userProfileModel?.profileId,
                localProfileId = userProfileModel?.uid ?: 0
            )
        } ?: psDatabase.channelDao().getShortData(
            type = connectionModel.uid,
            profileId = userProfileModel?.profileId,
            localProfileId = userProfileModel?.uid ?: 0
        )
        launchOnMain {
            list(shortData)
        }
    }

    fun getShortData(
        type: List<FFmpegStatusType>? = null,
        list: (List<ShortsDataModel>) -> Unit
    ) = scope.launch {
        // A null list falls back to the query without a process filter, but an empty list is
        // non-null and is passed through as an empty status list, so the two are not the same
        // request.
        val shortData = type?.let {
            psDatabase.channelDao().getShortData(
                type = connectionModel.uid,
                process = it.map { fFmpegType -> fFmpegType.status },
                profileId = userProfileModel?.profileId,
                localProfileId = userProfileModel?.uid ?: 0
            )
        } ?: psDatabase.channelDao().getShortData(
            type = connectionModel.uid,
            profileId = userProfileModel?.profileId,
            localProfileId = userProfileModel?.uid ?: 0
        )
        launchOnMain {
            list(shortData)
        }
    }

    /**
     * Uses no connection or profile filter, unlike getShortData and getShortDataByFavourite.
     */
    fun getAllShorts(result: (List<ShortsDataModel>) -> Unit): Job {
        return scope.launch {
            val shortData = psDatabase.channelDao().getAllShorts()
            launchOnMain {
                result(shortData)
            }
        }
    }

    /**
     * The callback receives null when the DAO returns no row for this uid.
     */
    fun getShortData(uid: Long, result: (ShortsDataModel?) -> Unit) = scope.launch {
        val shortData = psDatabase.channelDao().getShortData(uid)
        launchOnMain {
            result(shortData)
        }
    }

    fun deleteShort(uID: Long, deleted: () -> Unit) = scope.launch {
        psDatabase.channelDao().deleteShort(uID)
        launchOnMain { deleted() }
    }

    fun deleteShortByConnectionId(connectionId: Long, deleted: () -> Unit) = scope.launch {
        psDatabase.channelDao().deleteShortByConnectionId(connectionId)
        launchOnMain { deleted() }
    }

    /**
     * Passes no connection or profile arguments to the DAO.
     */
    fun deleteShorts(deleted: () -> Unit) = scope.launch {
        psDatabase.channelDao().deleteShorts()
        launchOnMain { deleted() }
    }

    /**
     * Has no callback and discards the launched Job, so callers cannot wait for the write to
     * finish.
     */
    fun updateShortDuration(uID: Long, duration: String) {
        scope.launch {
            psDatabase.channelDao().updateShortDuration(duration, uID)
        }
    }

    /**
     * Like the other update methods, this passes the new value before the uid, matching the DAO's
     * parameter order.
     */
    fun updateFilePath(uID: Long, filePath: String?, updatedFilePath: () -> Unit) = scope.launch {
        psDatabase.channelDao().updateFilePath(filePath, uID)
            launchOnMain { updatedFilePath() }
    }

    fun updateWatchCount(uID: Long, watchCount: Int, countUpdated: () -> Unit) = scope.launch {
        psDatabase.channelDao().updateWatchCount(watchCount, uID)
            launchOnMain { countUpdated() }
    }

    /**
     * Stores the enum's modeType value rather than the enum itself.
     */
    fun updateWatchMode(uID: Long, watchMode: WatchModeType, updatedWatchMode: () -> Unit) = scope.launch {
        psDatabase.channelDao().updateWatchMode(watchMode.modeType, uID)
            launchOnMain { updatedWatchMode() }
    }

    /**
     * Saves the status value of the FFmpeg type, the same field the status filter in getShortData
     * reads.
     */
    fun updateProcessStatus(uID: Long, fFmpegStatusType: FFmpegStatusType, processUpdated: () -> Unit) = scope.launch {
        val processStatus = fFmpegStatusType.status
        psDatabase.channelDao().updateProcessStatus(processStatus, uID)
            launchOnMain { processUpdated() }
    }

    /**
     * Uses the same connection and profile scoping as the filtered getShortData.
     */
    fun getShortDataByFavourite(list: (List<ShortsDataModel>) -> Unit) = scope.launch {
        val shortData = psDatabase.channelDao().getShortDataByFavourite(
            type = connectionModel.uid,
            profileId = userProfileModel?.profileId,
            localProfileId = userProfileModel?.uid ?: 0
        )
            launchOnMain {
                list(shortData)
            }
    }

    fun resetFavoriteShort(uid: Long, updated: () -> Unit) = scope.launch {
        psDatabase.channelDao().resetFavoriteShort(uid)
            launchOnMain { updated() }
    }

    fun updatedFavourite(uID: Long, favStatus: Boolean, countUpdated: () -> Unit) = scope.launch {
        psDatabase.channelDao().updatedFavourite(favStatus, uID)
            launchOnMain { countUpdated() }
    }

    fun updateShortStartEndTime(uID: Long, startTime: String, endTime: String, updated: () -> Unit) {
        scope.launch {
            psDatabase.channelDao().updateShortStartEndTime(
                startTime, endTime, uID
            )
            // Like insertShortList, this invokes the callback directly in the scope's coroutine
            // instead of through launchOnMain.
            updated()
        }
    }
}
