/*
 * Reads the connection's VOD, series and live category lists on the given scope. Each result is
 * passed to a deliver function inside launchOnMain, so the callback receives the list only after
 * the query has finished.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.PSSortOption
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * PurpleSDK.db.category(): the categories of the connection's VOD, series and live lists, in
 * their default order and without the ones the profile hid; callbacks run on the main thread.
 */
class CategoryDaoBuilder(
    private val scope: CoroutineScope,
    private val psDatabase: PSDatabase,
    private val connectionModel: ConnectionInfoModel,
    private val userProfileModel: UserProfileModel?
) {
    /**
     * Without a profile, the queries use profile id 0.
     */
    private val localProfileId get() = userProfileModel?.uid ?: 0L

    fun searchAndSortVodCategory(onDbOperation: (List<Vod>) -> Unit) {
        scope.launch {
            // The "%" LIKE pattern matches every name, so no search filter applies, and the sort
            // is always DEFAULT.
            val temp = psDatabase.categoryDao().getVodCategories(connectionModel.uid, localProfileId, "%", PSSortOption.DEFAULT.name, true)
            launchOnMain { deliverSearchAndSortVodCategory(onDbOperation, temp) }
        }
    }

    fun searchAndSortSeriesCategory(onDbOperation: (List<Series>) -> Unit) {
        scope.launch {
            val temp = psDatabase.categoryDao().getSeriesCategories(connectionModel.uid, localProfileId, "%", PSSortOption.DEFAULT.name, true)
            launchOnMain { deliverSearchAndSortSeriesCategory(onDbOperation, temp) }
        }
    }

    fun searchSortLiveChannelCategory(onDbOperation: (List<LiveChannel>) -> Unit) {
        scope.launch {
            // The live query takes one extra flag, false. Its result is copied into a mutable list
            // before delivery.
            val temp = psDatabase.categoryDao().getLiveCategories(connectionModel.uid, localProfileId, "%", PSSortOption.DEFAULT.name, true, false)
            // This resolves to the two-argument searchSortLiveChannelCategory overload, not to
            // this one-argument method, so it does not recurse.
            launchOnMain { searchSortLiveChannelCategory(onDbOperation, temp.toMutableList()) }
        }
    }
}
