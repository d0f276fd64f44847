/*
 * Reads the series of one connection, as one user profile sees them, from the series DAO and
 * passes each result to a callback. Most methods launch a coroutine in the given scope and make
 * one search, count or check call with the connection uid and the profile id. They then pass the
 * result to a helper inside launchOnMain. searchAndSort and getRecentlyAdded instead hand the
 * query to other helpers. The DAO and the profile id are getters, read again on every call.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdknums.PSSortOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * PurpleSDK.db.series(): the connection's series as the profile sees them, like VodDaoBuilder;
 * callbacks run on the main thread.
 */
class SeriesDaoBuilder(
    private val scope: CoroutineScope,
    val psDatabase: PSDatabase,
    val connectionModel: ConnectionInfoModel,
    val userProfileModel: UserProfileModel?
) {
    /**
     * This is a getter, so each access asks PSDatabase for the series DAO again.
     */
    private val dao get() = psDatabase.seriesDao()
    /**
     * When no profile is set, every query uses profile id 0.
     */
    private val profileId get() = userProfileModel?.uid ?: 0L

    fun searchAndSort(nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, isPaginationRequired: Boolean = false, onDbOperation: (List<Series>) -> Unit) {
        // This calls a seven-argument helper with this builder, not this method itself. The
        // leading false cannot match this method's String first parameter. The helper both runs
        // the query and delivers the result.
        scope.launch { searchAndSort(false, this@SeriesDaoBuilder, nameSearch, true, -1, sortOption, onDbOperation) }
    }

    fun searchAndSortPage(limit: Int, offset: Int, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, isPaginationRequired: Boolean = false, onDbOperation: (List<Series>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, sort = sortOption, limit = limit, offset = offset)
            launchOnMain { searchAndSortPageBlock(onDbOperation, temp) }
        }
    }

    fun searchAndSortByCategory(categoryId: String?, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, genreTitle: String? = null, isPaginationRequired: Boolean = false, onDbOperation: (List<Series>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, categoryId, sort = sortOption)
            launchOnMain { searchAndSortByCategory(onDbOperation, temp) }
        }
    }

    /**
     * Unlike the live-TV page-by-category query, this one passes the sort option to the DAO.
     */
    fun searchAndSortByCategoryPage(categoryId: String?, limit: Int, offset: Int, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, onDbOperation: (List<Series>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, categoryId, sort = sortOption, limit = limit, offset = offset)
            launchOnMain { searchAndSortByCategoryPageBlock(onDbOperation, temp) }
        }
    }

    fun searchAndSortByCategoryCount(categoryId: String?, nameSearch: String = "", onDbOperation: (Long) -> Unit) {
        scope.launch {
            val temp = dao.count(connectionModel.uid, profileId, nameSearch, categoryId)
            launchOnMain { searchAndSortByCategoryCount(onDbOperation, temp) }
        }
    }

    fun searchAndSortByFavorite(nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, ascending: Boolean = false, isPaginationRequired: Boolean = false, onDbOperation: (List<Series>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, favouritesOnly = true, sort = sortOption)
            launchOnMain { searchAndSortByFavoriteBlock(onDbOperation, temp) }
        }
    }

    fun searchAndSortCount(nameSearch: String = "", onDbOperation: (Long) -> Unit) {
        scope.launch {
            val temp = dao.count(connectionModel.uid, profileId, nameSearch)
            launchOnMain { searchAndSortCountBlock(onDbOperation, temp) }
        }
    }

    fun getFavoriteCount(onDbOperation: (Long) -> Unit) {
        scope.launch {
            // The name is null because this count takes no search text.
            val temp = dao.count(connectionModel.uid, profileId, null, favouritesOnly = true)
            launchOnMain { runFavoriteCount(temp, onDbOperation) }
        }
    }

    /** The [limit] newest series, then those whose name holds [name]. */
    fun getRecentlyAdded(limit: Int, name: String? = null, isPaginationRequired: Boolean = false, onDbOperation: (List<Series>) -> Unit) {
        scope.launch {
            var temp: List<Series> = emptyList()
            // temp is filled only through the lambda and read right after. The helper must call
            // the lambda before it returns; otherwise the list stays empty.
            runRecentlyAddedScopeOff(true, limit) { temp = it }
            // The filter is case-insensitive and runs after the limit. For example, limit 10 with
            // 2 matching names yields 2 series. A null or empty name keeps every series, and
            // series with a null name drop out when a name is given.
            val filteredList = temp.filter { name.isNullOrEmpty() || it.name?.contains(name, true) == true }
            launchOnMain { runRecentlyAdded(filteredList, onDbOperation) }
        }
    }

    fun isFavourite(seriesId: String?, onDbOperation: (Boolean) -> Unit) {
        scope.launch {
            val temp = dao.isFavourite(connectionModel.uid, profileId, seriesId)
            // This is the helper overload that takes the callback first, not a call back into this
            // method.
            launchOnMain { isFavourite(onDbOperation, temp) }
        }
    }

    fun getRandomSeries(onDbOperation: (List<Series>) -> Unit) {
        scope.launch {
            // RANDOM_LIMIT (10) sets the size of the random pick.
            val temp = dao.getSeriesSearchRandom(connectionModel.uid, profileId, "", true, RANDOM_LIMIT)
            launchOnMain { runRandomSeries(temp, onDbOperation) }
        }
    }
}
