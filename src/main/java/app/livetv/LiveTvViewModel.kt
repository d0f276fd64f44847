/*
 * Loads live TV categories, channels, search counts, EPG entries and recent categories through
 * PurpleSDK database queries, whose callbacks post into private MutableLiveData fields, each
 * exposed as a read-only LiveData. searchChannels and countSearchChannels accept the same category
 * names ("All", "Favorites", "Recently Added", or a category id) and branch on the parental lock
 * preference to choose between whole-list and paged queries. Every result goes out through
 * postValue, so callbacks may run on any thread, and observers receive the values on the main
 * thread.
 */
package app.livetv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.NumberConverter
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.UpdateParentalControl
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdknums.PSContentType
import com.dorvobex.purplesdk.sdknums.PSSortOption
import com.alletec.player.utils.AppLog

class LiveTvViewModel: BaseViewModel() {

    /**
     * Number of rows per page for the paged queries. Each page is the window of at most this many
     * rows that starts at the offset NumberConverter.toPageOffset gives for currentPage.
     */
    private val pageSize = 300

    private val _categoryResults = MutableLiveData<List<BaseModel>>()
    val categoryResultsLive: LiveData<List<BaseModel>> = _categoryResults

    private val _categoryListResults = MutableLiveData<List<BaseModel>>()
    val categoryListResultsLive: LiveData<List<BaseModel>> = _categoryListResults

    private val _liveChannelCount = MutableLiveData<Long>()
    val liveChannelCountLive: LiveData<Long> = _liveChannelCount

    private val _searchResults = MutableLiveData<List<BaseModel>>()
    val searchResultsLive: LiveData<List<BaseModel>> = _searchResults

    private val _searchCount = MutableLiveData<Long>()
    val searchCountLive: LiveData<Long> = _searchCount

    private val _channelResults = MutableLiveData<List<BaseModel>>()
    val channelResultsLive: LiveData<List<BaseModel>> = _channelResults

    private val _epgResults = MutableLiveData<List<EPGModelDescription>>()
    val epgResultsLive: LiveData<List<EPGModelDescription>> = _epgResults

    val _parentalLockState = MutableLiveData<Boolean>()
    val parentalLockStateLive: LiveData<Boolean> = _parentalLockState

    private val _recentResults = MutableLiveData<List<BaseModel>>()
    val recentResultsLive: LiveData<List<BaseModel>> = _recentResults

    /**
     * The three category loaders run the same query but post into separate LiveData, so observers
     * of one list are not updated when another loader runs.
     */
    fun loadCategories() {
        PurpleSDK.db.category()
            .searchSortLiveChannelCategory { _categoryResults.postValue(it) }
    }

    fun loadCategoryListResults() {
        PurpleSDK.db.category()
            .searchSortLiveChannelCategory { _categoryListResults.postValue(it) }
    }

    fun loadEpgForChannel(id: String) {
        PurpleSDK.db.epgDesc()
            .getEPGById(id) { _epgResults.postValue(it) }
    }

    /**
     * Every branch posts into _channelResults, so observers see whichever query's callback posts
     * last. currentPage is used only for "All" and plain category ids when parental lock is off;
     * every other case loads an unpaged list.
     */
    fun searchChannels(searchText: String, currentPage: Int, categoryId: String) {
        AppLog.logWithTag(
            TAG,
            "getTotalSearchChannelCount >> search=$searchText" + "   categoryId=" + categoryId
        )
        // With parental control on, whole lists are loaded; otherwise "All" and categories are paged
        if (preferences.isParentalLockOn()) {
            when (categoryId) {
                "All" -> {
                    PurpleSDK.db.liveTv()
                        .searchAndSort(searchText) { _channelResults.postValue(it) }
                }
                "Favorites" -> {
                    PurpleSDK.db.liveTv()
                        .searchAndSortByFavorite { _channelResults.postValue(it) }
                }
                "Recently Added" -> {
                    // Recently Added is capped at 50 rows in both modes. countSearchChannels uses
                    // the same limit.
                    PurpleSDK.db.liveTv()
                        .getRecentlyAdded(50, searchText) { _channelResults.postValue(it) }
                }
                else -> {
                    PurpleSDK.db.liveTv()
                        .searchAndSortByCategory(
                            categoryId,
                            searchText
                        ) { _channelResults.postValue(it) }
                }
            }
        } else {
            when (categoryId) {
                "All" -> {
                    // For example, each request for a page returns at most 300 rows, starting at
                    // the offset derived from currentPage.
                    PurpleSDK.db.liveTv().searchAndSortPage(
                        pageSize,
                        NumberConverter.toPageOffset(currentPage),
                        searchText
                    ) { _channelResults.postValue(it) }
                }
                "Favorites" -> {
                    // The search text, PSSortOption.DEFAULT and false here are repeated in
                    // countSearchChannels, whose count for unlocked Favorites is the size of this
                    // same result.
                    PurpleSDK.db.liveTv()
                        .searchAndSortByFavorite(
                            searchText,
                            PSSortOption.DEFAULT,
                            false
                        ) { _channelResults.postValue(it) }
                }
                "Recently Added" -> {
                    PurpleSDK.db.liveTv().getRecentlyAdded(50, searchText) { _channelResults.postValue(it) }
                }
                else -> {
                    PurpleSDK.db.liveTv()
                        .searchAndSortByCategoryPage(
                            categoryId,
                            pageSize,
                            NumberConverter.toPageOffset(currentPage),
                            searchText
                        ) { _channelResults.postValue(it) }
                }
            }
        }
    }

    /**
     * Uses the same categoryId names as searchChannels. Only Favorites checks parental control, so
     * its count matches the list searchChannels loads in each mode.
     */
    fun countSearchChannels(searchText: String, categoryId: String) {
        AppLog.logWithTag(
            TAG,
            "getTotalSearchChannelCount >> 11 search=$searchText" + "   categoryId=" + categoryId
        )
        // "All", plain category ids and locked Favorites use dedicated count queries. Unlocked
        // Favorites and Recently Added load the full list and post its size, so 12 matching
        // channels posts 12L.
        when (categoryId) {
            "All" -> {
                PurpleSDK.db.liveTv()
                    .searchAndSortCount(searchText) { _searchCount.postValue(it) }
            }
            "Favorites" -> {
                if (preferences.isParentalLockOn()) {
                    PurpleSDK.db.liveTv()
                        .searchAndSortByFavoriteCount { _searchCount.postValue(it) }
                } else {
                    PurpleSDK.db.liveTv()
                        .searchAndSortByFavorite(
                            searchText,
                            PSSortOption.DEFAULT,
                            false
                        ) { _searchCount.postValue(it.size.toLong()) }
                }
            }
            "Recently Added" -> {
                // The count is the size of the same query, with the limit of 50 passed to
                // getRecentlyAdded, so change both together.
                PurpleSDK.db.liveTv()
                    .getRecentlyAdded(50, searchText) { _searchCount.postValue(it.size.toLong()) }
            }
            else -> {
                // The count takes no page or size arguments, unlike searchAndSortByCategoryPage
                // for the same category.
                PurpleSDK.db.liveTv().searchAndSortByCategoryCount(
                    categoryId,
                    searchText
                ) { _searchCount.postValue(it) }
            }
        }
    }

    fun loadRecentCategories() {
        PurpleSDK.db.category()
            .searchSortLiveChannelCategory { _recentResults.postValue(it) }
    }

    /**
     * Only LiveChannel models are sent; any other BaseModel is silently ignored. The update
     * carries content type LIVE_TV and the channel's category id (empty when null), category name
     * and lock flag. Nothing is posted to any LiveData here.
     */
    fun updateParentalControl(baseModel: BaseModel) {
        if (baseModel is LiveChannel) {
            PurpleSDK.updateParentalControl()
                .setRequiredParams(
                    UpdateParentalControl(
                        PSContentType.LIVE_TV,
                        baseModel.categoryId.orEmpty(),
                        "",
                        baseModel.categoryName,
                        baseModel.lock
                    )
                )
                .execute()
        }
    }

}
