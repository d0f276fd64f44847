/*
 * Reads the movies of one connection, as one user profile sees them, and passes each result to a
 * callback. Every method launches a coroutine in the given scope and makes one DAO call with the
 * connection uid and the profile id. It then passes the result to a helper inside launchOnMain.
 * All list reads go through dao.search with different named arguments: whole, paged, by category,
 * favourites and random. All totals go through dao.count. A paged query and its count therefore
 * take the same name and category filters, and differ only in sort and paging.
 */
package com.dorvobex.purplesdk.sdkdatabase.dao_builder

import com.dorvobex.purplesdk.sdkcore.launchOnMain
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSSortOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * PurpleSDK.db.vod(): the connection's movies as the profile sees them (favourite, lock and hide
 * flags; hidden ones left out), searched by name; callbacks run on the main thread. The lists are
 * whole unless a page is asked for: isPaginationRequired and genreTitle are the screens' own.
 */
class VodDaoBuilder(
    private val scope: CoroutineScope,
    val psDatabase: PSDatabase,
    val connectionModel: ConnectionInfoModel,
    val userProfileModel: UserProfileModel?
) {
    /**
     * Movies come from channelListDao, which this getter fetches again on every access.
     */
    private val dao get() = psDatabase.channelListDao()
    /**
     * When no profile is set, every query uses profile id 0.
     */
    private val profileId get() = userProfileModel?.uid ?: 0L

    fun searchAndSort(nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, isPaginationRequired: Boolean = false, onDbOperation: (List<Vod>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, sort = sortOption)
            // This resolves to a helper overload whose first parameter is the callback. It does
            // not re-enter this method.
            launchOnMain { searchAndSort(onDbOperation, temp) }
        }
    }

    fun searchAndSortPage(limit: Int, offset: Int, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, isPaginationRequired: Boolean = false, onDbOperation: (List<Vod>) -> Unit) {
        scope.launch {
            // limit and offset go straight to the DAO. For example, limit 50 with offset 100 asks
            // for the third page of 50.
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, sort = sortOption, limit = limit, offset = offset)
            launchOnMain { searchAndSortPageOnDb(onDbOperation, temp) }
        }
    }

    fun searchAndSortByCategory(categoryId: String?, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, genreTitle: String? = null, isPaginationRequired: Boolean = false, onDbOperation: (List<Vod>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, categoryId, sort = sortOption)
            launchOnMain { searchAndSortByCategory(onDbOperation, temp) }
        }
    }

    fun searchAndSortByCategoryPage(categoryId: String?, limit: Int, offset: Int, nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, onDbOperation: (List<Vod>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, categoryId, sort = sortOption, limit = limit, offset = offset)
            launchOnMain { searchAndSortByCategoryPage(onDbOperation, temp) }
        }
    }

    fun searchAndSortByCategoryCount(categoryId: String?, nameSearch: String = "", onDbOperation: (Long) -> Unit) {
        scope.launch {
            val temp = dao.count(connectionModel.uid, profileId, nameSearch, categoryId)
            // The count takes the same name and category arguments as the category page, so the
            // two can be used together to work out how many pages there are.
            launchOnMain { searchAndSortByCategoryCount(onDbOperation, temp) }
        }
    }

    fun searchAndSortByFavorite(nameSearch: String = "", sortOption: PSSortOption = PSSortOption.DEFAULT, ascending: Boolean = false, isPaginationRequired: Boolean = false, onDbOperation: (List<Vod>) -> Unit) {
        scope.launch {
            val temp = dao.search(connectionModel.uid, profileId, nameSearch, favouritesOnly = true, sort = sortOption)
            launchOnMain { searchAndSortByFavoriteOnDb(onDbOperation, temp) }
        }
    }

    fun searchAndSortCount(nameSearch: String = "", onDbOperation: (Long) -> Unit) {
        scope.launch {
            val temp = dao.count(connectionModel.uid, profileId, nameSearch)
            launchOnMain { searchAndSortCountOnDb(onDbOperation, temp) }
        }
    }

    fun getFavoriteCount(onDbOperation: (Long) -> Unit) {
        scope.launch {
            // The name is null and favouritesOnly is set, so this count takes no search text.
            val temp = dao.count(connectionModel.uid, profileId, null, favouritesOnly = true)
            launchOnMain { getFavoriteCountDbOperation(onDbOperation, temp) }
        }
    }

    /** The [limit] newest movies, then those whose name holds [name]. */
    fun getRecentlyAdded(limit: Int, name: String? = null, isPaginationRequired: Boolean = false, onDbOperation: (List<Vod>?) -> Unit) {
        scope.launch {
            var temp: List<Vod> = emptyList()
            // The helper fills temp only through the lambda. It must do so before returning, or
            // the list stays empty.
            recentlyAddedScopeOff({ temp = it }, true, limit)
            // The filter is case-insensitive and runs after the limit. For example, limit 10 with
            // 3 names containing the text gives 3 movies. Movies with a null name drop out
            // whenever a name is given.
            val filteredList = temp.filter { name.isNullOrEmpty() || it.name?.contains(name, true) == true }
            // The callback's type allows null, but filteredList is never null.
            launchOnMain { getRecentlyAddedDbOperation(onDbOperation, filteredList) }
        }
    }

    fun isFavourite(streamId: String?, onDbOperation: (Boolean) -> Unit) {
        scope.launch {
            val temp = dao.isFavourite(connectionModel.uid, profileId, streamId)
            launchOnMain { isFavourite(onDbOperation, temp) }
        }
    }

    fun getRandomMovies(onDbOperation: (List<Vod?>?) -> Unit) {
        scope.launch {
            // No name, random = true and RANDOM_LIMIT (10) ask the DAO for a random pick limited
            // to ten movies.
            val temp = dao.search(connectionModel.uid, profileId, null, limit = RANDOM_LIMIT, random = true)
            launchOnMain { getRandomMoviesDbOperation(onDbOperation, temp) }
        }
    }
}

/** How many items the random picks of the content builders hold. */
internal const val RANDOM_LIMIT = 10
