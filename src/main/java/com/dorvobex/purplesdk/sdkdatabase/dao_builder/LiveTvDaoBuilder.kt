/*
 * Reads the live channels of one connection, as one user profile sees them, from the live-channel
 * DAO and passes each result to a callback. Every public method follows the same path. It launches
 * a coroutine in the given scope and makes one search, count or favourite call with the connection
 * uid and the profile id. It then hands the result to a delivery helper inside launchOnMain. Calls
 * do not depend on each other, and their callbacks may arrive in any order.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdknums.PSSortOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * PurpleSDK.db.liveTv(): the connection's live channels as the profile sees them, like
 * VodDaoBuilder; callbacks run on the main thread.
 */
class LiveTvDaoBuilder(
    private val scope: CoroutineScope,
    val psDatabase: PSDatabase,
    val connectionModel: ConnectionInfoModel,
    val userProfileModel: UserProfileModel?
) {
    /**
     * This is a getter, not a stored value, so each query asks PSDatabase for the DAO again.
     */
    private val dao get() = psDatabase.liveChannelDao()
    /**
     * When no profile is set, every query runs with profile id 0.
     */
    private val profileId get() = userProfileModel?.uid ?: 0L

    fun searchAndSort(nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, isPaginationRequired: Boolean = false, onDbOperation: (List<LiveChannel>) -> Unit) {
        scope.launch {
            // No limit or offset is passed, so the DAO returns the whole matching list in one
            // piece.
            val channels = dao.search(connectionModel.uid, profileId, nameSearch, sort = sortOption)
            launchOnMain { deliverSearchAndSortChannels(onDbOperation, channels) }
        }
    }

    fun searchAndSortPage(limit: Int, offset: Int, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, isPaginationRequired: Boolean = false, onDbOperation: (List<LiveChannel>) -> Unit) {
        scope.launch {
            val list = dao.search(connectionModel.uid, profileId, nameSearch, sort = sortOption, limit = limit, offset = offset)
            // This resolves to a helper overload that takes the callback first. It is not a
            // recursive call to this method, whose first parameter is an Int.
            launchOnMain { searchAndSortPage(onDbOperation, list) }
        }
    }

    fun searchAndSortByCategory(categoryId: String?, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, isPaginationRequired: Boolean = false, onDbOperation: (List<LiveChannel>) -> Unit) {
        scope.launch {
            val channels = dao.search(connectionModel.uid, profileId, nameSearch, categoryId, sort = sortOption)
            launchOnMain { deliverSearchAndSortByCategoryChannels(onDbOperation, channels) }
        }
    }

    /**
     * No sort option is passed, so these pages use the default of the DAO's sort parameter.
     */
    fun searchAndSortByCategoryPage(categoryId: String?, limit: Int, offset: Int, nameSearch: String = "", onDbOperation: (List<LiveChannel>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, categoryId, limit = limit, offset = offset)
            launchOnMain { searchAndSortByCategoryPage(onDbOperation, temp) }
        }
    }

    fun searchAndSortByCategoryCount(categoryId: String?, nameSearch: String = "", onDbOperation: (Long) -> Unit) {
        scope.launch {
            // The count takes the same connection, profile, name and category arguments as the
            // category search, but no sort, because order does not change a count.
            val count = dao.count(connectionModel.uid, profileId, nameSearch, categoryId)
            launchOnMain { deliverSearchAndSortByCategoryCount(onDbOperation, count) }
        }
    }

    fun searchAndSortByFavorite(nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, ascending: Boolean = false, isPaginationRequired: Boolean = false, onDbOperation: (List<LiveChannel>) -> Unit) {
        scope.launch {
            // favouritesOnly limits the search to the profile's favourites. The order comes only
            // from sortOption.
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, favouritesOnly = true, sort = sortOption)
            launchOnMain { searchAndSortByFavorite(onDbOperation, temp) }
        }
    }

    fun searchAndSortByFavoriteCount(nameSearch: String = "", onDbOperation: (Long) -> Unit) {
        scope.launch {
            val temp = dao.count(connectionModel.uid, profileId, nameSearch, favouritesOnly = true)
            launchOnMain { searchAndSortByFavoriteCount(onDbOperation, temp) }
        }
    }

    fun searchAndSortCount(nameSearch: String = "", onDbOperation: (Long) -> Unit) {
        scope.launch {
            val count = dao.count(connectionModel.uid, profileId, nameSearch)
            launchOnMain { searchAndSortCount(onDbOperation, count) }
        }
    }

    /** The [limit] newest channels (catch-up ones only with [isCatchup]), then those whose name holds [name]. */
    fun getRecentlyAdded(limit: Int, name: String? = null, isCatchup: Boolean = false, isPaginationRequired: Boolean = false, onDbOperation: (List<LiveChannel>) -> Unit) {
        scope.launch {
            var temp: List<LiveChannel> = emptyList()
            // The helper reports its list only through the lambda, and temp is read on the next
            // line. This relies on the lambda having run before the helper returns; if it never
            // runs, temp stays empty.
            recentlyAddedScopeOff(this@LiveTvDaoBuilder, { temp = it }, isCatchup, true, limit)
            // The limit is applied before this case-insensitive filter, so the result can be
            // shorter. For example, with limit 20 and name "news", if 4 of the 20 newest names
            // contain "News" in any case, 4 channels come back. A null or empty name keeps all of
            // them, and channels with a null name are dropped whenever a name is given.
            val filteredList = temp.filter { name.isNullOrEmpty() || it.name?.contains(name, true) == true }
            launchOnMain { runRecentlyAddedOperation(onDbOperation, filteredList) }
        }
    }

    fun isFavourite(streamId: String?, onDbOperation: (Boolean) -> Unit) {
        scope.launch {
            // A null streamId is passed to the DAO unchanged.
            val favourite = dao.isFavourite(connectionModel.uid, profileId, streamId)
            launchOnMain { deliverFavouriteResult(onDbOperation, favourite) }
        }
    }
}
