/*
 * Answers content search and browsing queries for three stream types (VOD, SERIES and LIVE) from
 * the PurpleSDK database, plus detail lookups for VOD and series items, and publishes every answer
 * through a private MutableLiveData behind a read-only LiveData. Each request method routes first
 * by stream type and then by categoryId, where the exact strings "Recently Added", "Favorites" and
 * "All" pick special queries and any other string is passed on as a category id. Other stream
 * types are ignored and the LiveData keeps its old value. Results arrive in callbacks that assign
 * value, which LiveData accepts only on the main thread, and each new answer replaces the last.
 * search, countTotal and countFiltered fill separate LiveData and can be called in any order.
 */
package com.alletec.player.presentation.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.NumberConverter
import core.ConnectivityUtils
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdknums.PSSortOption
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.utils.AppLog

class ContentSearchViewModel : BaseViewModel() {
    /**
     * Row limit for the paged "All" and category queries in the offline branch of search; the
     * offset comes from NumberConverter.toPageOffset(page), and the online branch does not use
     * either one.
     */
    val pageSize = 300

    /**
     * categories, categoryList and categoryItems are filled by the same three category queries;
     * each is written only by its own load function, so loading one leaves the other two
     * unchanged.
     */
    private val _categories = MutableLiveData<List<BaseModel>>()
    val categories: LiveData<List<BaseModel>> = _categories

    private val _categoryList = MutableLiveData<List<BaseModel>>()
    val categoryList: LiveData<List<BaseModel>> = _categoryList

    private val _categoryItems = MutableLiveData<List<BaseModel>>()
    val categoryItems: LiveData<List<BaseModel>> = _categoryItems

    private val _pendingResults = MutableLiveData<List<BaseModel>>()
    val pendingResults: LiveData<List<BaseModel>> = _pendingResults

    private val _searchResults = MutableLiveData<List<BaseModel>>()
    val searchResults: LiveData<List<BaseModel>> = _searchResults


    private val _resultCount = MutableLiveData<Long>()
    val resultCount: LiveData<Long> = _resultCount

    /**
     * Written only by countTotal; for "Recently Added" it holds the fixed 50 rather than a counted
     * number.
     */
    private val _totalCount = MutableLiveData<Long>()
    val totalCount: LiveData<Long> = _totalCount

    /**
     * Written only by countFiltered; for "Recently Added" it holds the size of the name-filtered
     * list, so it can be lower than totalCount.
     */
    private val _filteredCount = MutableLiveData<Long>()
    val filteredCount: LiveData<Long> = _filteredCount


    /**
     * Null is posted when the detail request fails.
     */
    private val _vodDetails = MutableLiveData<MediaInfoModel?>()
    val vodDetails: LiveData<MediaInfoModel?> = _vodDetails

    private val _seriesDetails = MutableLiveData<MediaInfoModel?>()
    val seriesDetails: LiveData<MediaInfoModel?> = _seriesDetails


    /**
     * Public and mutable, so code outside this class sets it; isSearchEnabled is a read-only view
     * of the same object and nothing in this class writes to it.
     */
    val isSearchEnabledMutable = MutableLiveData<Boolean>()
    val isSearchEnabled : LiveData<Boolean> = isSearchEnabledMutable



    /**
     * The callbacks are registered on the request before execute() starts it. A second call while
     * a request is still running leaves two requests writing to the same LiveData, and whichever
     * finishes last sets the value.
     */
    fun loadVodDetails(id: String) {
        PurpleSDK.getVodDetails(id)
            .onDescriptionResponse { _vodDetails.value = it }
            .onError { _vodDetails.value = null }
            .execute()
    }

    /**
     * Works like loadVodDetails, but for series, and posts to seriesDetails, with null on error.
     */
    fun loadSeriesDetails(id: String) {
        PurpleSDK.getSeriesDetails(id)
            .onDescriptionResponse { _seriesDetails.value = it }
            .onError { _seriesDetails.value = null }
            .execute()
    }


    /**
     * LIVE uses the live-channel category query, and VOD and SERIES use their own sorted category
     * queries. Any other stream type makes no query.
     */
    fun loadCategories(streamType: PSStreamType) {
        when (streamType) {
            PSStreamType.VOD -> PurpleSDK.db.category().searchAndSortVodCategory { _categories.value = it }
            PSStreamType.SERIES -> PurpleSDK.db.category().searchAndSortSeriesCategory { _categories.value = it }
            PSStreamType.LIVE -> PurpleSDK.db.category().searchSortLiveChannelCategory { _categories.value = it }
            else -> {}
        }
    }

    /**
     * Same query for each stream type as loadCategories, but the result goes only to categoryList.
     */
    fun loadCategoryList(streamType: PSStreamType) {
        when (streamType) {
            PSStreamType.VOD -> PurpleSDK.db.category().searchAndSortVodCategory { _categoryList.value = it }
            PSStreamType.SERIES -> PurpleSDK.db.category().searchAndSortSeriesCategory { _categoryList.value = it }
            PSStreamType.LIVE -> PurpleSDK.db.category().searchSortLiveChannelCategory { _categoryList.value = it }
            else -> {}
        }
    }

    /**
     * Same query for each stream type as loadCategories, but the result goes only to
     * categoryItems.
     */
    fun loadCategoryItems(streamType: PSStreamType) {
        when (streamType) {
            PSStreamType.VOD -> PurpleSDK.db.category().searchAndSortVodCategory { _categoryItems.value = it }
            PSStreamType.SERIES -> PurpleSDK.db.category().searchAndSortSeriesCategory { _categoryItems.value = it }
            PSStreamType.LIVE -> PurpleSDK.db.category().searchSortLiveChannelCategory { _categoryItems.value = it }
            else -> {}
        }
    }

    /**
     * "Recently Added" sets 50 at once without a query, while every other branch posts later from
     * its callback. For example, VOD with categoryId "Recently Added" and searchText "star" gives
     * totalCount 50 even if fewer titles match.
     */
    fun countTotal(searchText: String, streamType: PSStreamType, categoryId: String) {
        when (streamType) {
            PSStreamType.VOD -> {
                // Matching is exact and case-sensitive: "all" would be treated as a category id.
                // The "Favorites" count ignores searchText.
                when (categoryId) {
                    "Recently Added" -> _totalCount.value = 50L
                    "Favorites" -> PurpleSDK.db.vod().getFavoriteCount { _totalCount.value = it }
                    "All" -> PurpleSDK.db.vod().searchAndSortCount(searchText) { _totalCount.value = it }
                    else -> PurpleSDK.db.vod().searchAndSortByCategoryCount(categoryId, searchText) { _totalCount.value = it }
                }
            }

            // Follows the VOD branch, but uses the series tables.
            PSStreamType.SERIES -> {
                when (categoryId) {
                    "Recently Added" -> _totalCount.value = 50L
                    "Favorites" -> PurpleSDK.db.series().getFavoriteCount { _totalCount.value = it }
                    "All" -> PurpleSDK.db.series().searchAndSortCount(searchText) { _totalCount.value = it }
                    else -> PurpleSDK.db.series().searchAndSortByCategoryCount(categoryId, searchText) { _totalCount.value = it }
                }
            }

            // The favorites count here comes from searchAndSortByFavoriteCount and, as in the
            // other branches, does not take searchText.
            PSStreamType.LIVE -> {
                when (categoryId) {
                    "Recently Added" -> _totalCount.value = 50L
                    "Favorites" -> PurpleSDK.db.liveTv().searchAndSortByFavoriteCount { _totalCount.value = it }
                    "All" -> PurpleSDK.db.liveTv().searchAndSortCount(searchText) { _totalCount.value = it }
                    else -> PurpleSDK.db.liveTv().searchAndSortByCategoryCount(categoryId, searchText) { _totalCount.value = it }
                }
            }

            else -> {}
        }
    }


    /**
     * Runs the same queries as countTotal, except that "Recently Added" counts the name-filtered
     * list, and otherwise differs only in the LiveData it posts to. Keep the two in step when a
     * branch changes.
     */
    fun countFiltered(searchText: String, streamType: PSStreamType, categoryId: String) {
        when (streamType) {
            PSStreamType.VOD -> {
                // The "Recently Added" count is the size of the list returned under the 50-row
                // limit, and a null list counts as 0. For example, 12 matches of searchText give
                // 12, and 80 matches give at most 50.
                when (categoryId) {
                    "Recently Added" -> PurpleSDK.db.vod().getRecentlyAdded(limit = 50, name = searchText) { _filteredCount.value = (it?.size ?: 0).toLong() }
                    "Favorites" -> PurpleSDK.db.vod().getFavoriteCount { _filteredCount.value = it }
                    "All" -> PurpleSDK.db.vod().searchAndSortCount(searchText) { _filteredCount.value = it }
                    else -> PurpleSDK.db.vod().searchAndSortByCategoryCount(categoryId, searchText) { _filteredCount.value = it }
                }
            }

            PSStreamType.SERIES -> {
                when (categoryId) {
                    "Recently Added" -> PurpleSDK.db.series().getRecentlyAdded(limit = 50, name = searchText) { _filteredCount.value = (it?.size ?: 0).toLong() }
                    "Favorites" -> PurpleSDK.db.series().getFavoriteCount { _filteredCount.value = it }
                    "All" -> PurpleSDK.db.series().searchAndSortCount(searchText) { _filteredCount.value = it }
                    else -> PurpleSDK.db.series().searchAndSortByCategoryCount(categoryId, searchText) { _filteredCount.value = it }
                }
            }

            PSStreamType.LIVE -> {
                when (categoryId) {
                    "Recently Added" -> PurpleSDK.db.liveTv().getRecentlyAdded(limit = 50, name = searchText) { _filteredCount.value = (it?.size ?: 0).toLong() }
                    "Favorites" -> PurpleSDK.db.liveTv().searchAndSortByFavoriteCount { _filteredCount.value = it }
                    "All" -> PurpleSDK.db.liveTv().searchAndSortCount(searchText) { _filteredCount.value = it }
                    else -> PurpleSDK.db.liveTv().searchAndSortByCategoryCount(categoryId, searchText) { _filteredCount.value = it }
                }
            }

            else -> {}
        }
    }


    /**
     * The branch depends on connectivity. Online, every query is unpaged and page is ignored.
     * Offline, "All" and category queries are limited to pageSize rows at the page's offset. In
     * both branches "Recently Added" is capped at 50 rows and "Favorites" is never paged. Each
     * result replaces searchResults.
     */
    fun search(
        searchText: String,
        streamType: PSStreamType,
        page: Int,
        categoryId: String,
        sortOption: PSSortOption = PSSortOption.RECENTLY_ADDED
    ) {
        // Connectivity is checked once per call. A change in connectivity between calls can switch
        // the same page request between the unpaged and paged queries.
        if (ConnectivityUtils.isOnline(appContext())) {
            when (streamType) {
                PSStreamType.VOD -> {
                    // Only the online VOD branch logs the sort option.
                    AppLog.logWithTag(TAG, "sortOption: $sortOption")
                    // The "Recently Added" limit of 50 must match the fixed count posted by
                    // countTotal and the limit of the query counted by countFiltered.
                    when (categoryId) {
                        "Recently Added" -> PurpleSDK.db.vod().getRecentlyAdded(limit = 50, name = searchText) { _searchResults.value = it }
                        "Favorites" -> PurpleSDK.db.vod().searchAndSortByFavorite(searchText, sortOption) { _searchResults.value = it}
                        "All" -> {
                            // The whole matching set arrives in one post, because no limit or
                            // offset is passed.
                            PurpleSDK.db.vod().searchAndSort(searchText, sortOption) { _searchResults.value = it }
                        }
                        else -> PurpleSDK.db.vod().searchAndSortByCategory(categoryId, searchText,sortOption) { _searchResults.value = it }
                    }
                }
                // Follows the online VOD branch with the series tables. The category query gets
                // sortOption by name.
                PSStreamType.SERIES -> {
                    when (categoryId) {
                        "Recently Added" -> PurpleSDK.db.series().getRecentlyAdded(limit = 50, name = searchText) { _searchResults.value = it}
                        "Favorites" -> PurpleSDK.db.series().searchAndSortByFavorite(searchText,sortOption) { _searchResults.value = it }
                        "All" -> PurpleSDK.db.series().searchAndSort(searchText, sortOption) { _searchResults.value = it }
                        else -> PurpleSDK.db.series().searchAndSortByCategory(categoryId, searchText, sortOption = sortOption) { _searchResults.value = it }
                    }
                }

                // In the online LIVE branch the sortOption argument is never used. "Favorites" and
                // "All" take only searchText, and category queries are fixed to
                // PSSortOption.DEFAULT.
                PSStreamType.LIVE -> {
                    when (categoryId) {
                        "Recently Added" -> PurpleSDK.db.liveTv().getRecentlyAdded(limit = 50, name = searchText) { _searchResults.value = it }
                        "Favorites" -> PurpleSDK.db.liveTv().searchAndSortByFavorite(searchText) { _searchResults.value = it }
                        "All" -> PurpleSDK.db.liveTv().searchAndSort(searchText) { _searchResults.value = it }
                        else -> PurpleSDK.db.liveTv().searchAndSortByCategory(categoryId, searchText, PSSortOption.DEFAULT) { _searchResults.value = it }
                    }
                }

                else -> {}
            }
        } else {
            // The offline queries mirror the online ones, but "All" and category searches page
            // through pageSize rows and "Favorites" is requested with ascending = false.
            when (streamType) {
                PSStreamType.VOD -> {
                    // As an example, a page value passed through NumberConverter.toPageOffset
                    // gives the offset for both "All" and category queries, with at most 300 rows
                    // per post.
                    when (categoryId) {
                        "Recently Added" -> PurpleSDK.db.vod().getRecentlyAdded(limit = 50, name = searchText) { _searchResults.value = it }
                        "Favorites" -> PurpleSDK.db.vod().searchAndSortByFavorite(
                            nameSearch = searchText,
                            sortOption = sortOption,
                            ascending = false
                        ) { _searchResults.value = it }
                        "All" -> PurpleSDK.db.vod().searchAndSortPage(
                            limit = pageSize,
                            offset = NumberConverter.toPageOffset(page),
                            nameSearch = searchText,
                            sortOption
                        ) { _searchResults.value = it }
                        else -> PurpleSDK.db.vod().searchAndSortByCategoryPage(
                            categoryId = categoryId,
                            limit = pageSize,
                            offset = NumberConverter.toPageOffset(page),
                            nameSearch = searchText,
                            sortOption
                        ) { _searchResults.value = it }
                    }
                }

                // Follows the offline VOD branch with the series tables.
                PSStreamType.SERIES -> {
                    when (categoryId) {
                        "Recently Added" -> PurpleSDK.db.series().getRecentlyAdded(limit = 50, name = searchText) { _searchResults.value = it }
                        "Favorites" -> PurpleSDK.db.series().searchAndSortByFavorite(
                            nameSearch = searchText,
                            sortOption = sortOption,
                            ascending = false
                        ) { _searchResults.value = it }
                        "All" -> PurpleSDK.db.series().searchAndSortPage(
                            limit = pageSize,
                            offset = NumberConverter.toPageOffset(page),
                            nameSearch = searchText,
                            sortOption
                        ) { _searchResults.value = it }
                        else -> PurpleSDK.db.series().searchAndSortByCategoryPage(
                            categoryId = categoryId,
                            limit = pageSize,
                            offset = NumberConverter.toPageOffset(page),
                            nameSearch = searchText,
                            sortOption = sortOption
                        ) { _searchResults.value = it }
                    }
                }

                // Offline LIVE never uses sortOption. "Favorites" forces PSSortOption.DEFAULT, and
                // the paged queries pass no sort argument.
                PSStreamType.LIVE -> {
                    when (categoryId) {
                        "Recently Added" -> PurpleSDK.db.liveTv().getRecentlyAdded(limit = 50, name = searchText) { _searchResults.value = it }
                        "Favorites" -> PurpleSDK.db.liveTv().searchAndSortByFavorite(
                            nameSearch = searchText,
                            sortOption = PSSortOption.DEFAULT,
                            ascending = false
                        ) { _searchResults.value = it }
                        "All" -> PurpleSDK.db.liveTv().searchAndSortPage(
                            limit = pageSize,
                            offset = NumberConverter.toPageOffset(page),
                            nameSearch = searchText
                        ) { _searchResults.value = it }
                        else -> PurpleSDK.db.liveTv().searchAndSortByCategoryPage(
                            categoryId = categoryId,
                            limit = pageSize,
                            offset = NumberConverter.toPageOffset(page),
                            nameSearch = searchText
                        ) { _searchResults.value = it }
                    }
                }

                else -> {}
            }
        }

    }

}
