/*
 * Backs a list screen of live channels, movies and series by reading categories, counts and item
 * lists from the PurpleSDK database and publishing them through three LiveData streams: genres,
 * count and items. Every query is asynchronous, and each result arrives in a callback that hands
 * it over with postValue, so callers observe the LiveData instead of using a return value. A
 * category id string picks the query: the literals "All", "Favorites" and "Recently Added" select
 * built-in lists, and any other string is treated as a real category id. loadCategories appends
 * entries with exactly those three names, so the genre list it publishes leads into those
 * branches. Only the load*List methods read a saved sort preference; loadStreams passes no saved
 * sort, only PSSortOption.DEFAULT where it passes one.
 */
package com.alletec.player.presentation.movie_series_list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.getSortOptionLabel
import app.extensions.parseSortOption
import app.extensions.NumberConverter.toPageOffset
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.LiveTvDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.SeriesDaoBuilder
import com.dorvobex.purplesdk.sdkdatabase.dao_builder.VodDaoBuilder
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdknums.PSSortOption
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.alletec.player.models.CustomModel
import com.alletec.player.utils.AppLog
import com.alletec.player.utils.Prefs
import constants.PrefKeys
import java.util.Objects

/**
 * Beyond the three LiveData holders, it keeps no result state of its own. One mutableItems stream
 * is shared by loadStreams and all three load*List methods, so an observer sees whichever request
 * posts last, whatever order the calls were made in.
 */
class MovieSeriesViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Kept so the load*List methods can turn sort options into display labels and back.
     */
    val appContext: Application = context

    /**
     * Created on first access and then reused. Only loadVodList reads it; the other methods call
     * PurpleSDK.db.vod() again on each use.
     */
    private val vodDao: VodDaoBuilder by lazy {
        PurpleSDK.db.vod()
    }

    /**
     * Created lazily like vodDao and read only by loadSeriesList.
     */
    private val seriesDao: SeriesDaoBuilder by lazy {
        PurpleSDK.db.series()
    }

    /**
     * Created lazily and read only by loadLiveList; countStreams and loadStreams call
     * PurpleSDK.db.liveTv() directly.
     */
    private val liveTvDao: LiveTvDaoBuilder by lazy {
        PurpleSDK.db.liveTv()
    }

    /**
     * Size of the Recently Added list. It is a Long so countStreams can post it to the Long count
     * stream unchanged, and it is narrowed with toInt() where getRecentlyAdded takes an Int.
     * loadStreams and loadCategories use their own literal 50, so changing this value alone leaves
     * those paths at 50.
     */
    private val recentLimit = 50L
    /**
     * Rows per page for the *Page queries, passed together with toPageOffset(page) as the offset.
     * Only the paged branches read it.
     */
    private val pageSize = 300

    /**
     * Latest list for the screen. It is written from SDK callbacks with postValue, which accepts
     * calls from any thread and delivers on the main thread; if several posts land before the main
     * thread runs, only the last one is delivered.
     */
    private val mutableItems = MutableLiveData<List<BaseModel>>()
    val items: LiveData<List<BaseModel>> = mutableItems

    /**
     * Total for the current selection. Only countStreams writes it.
     */
    private val mutableCount = MutableLiveData<Long>()
    val count: LiveData<Long> = mutableCount

    /**
     * Category list plus three appended entries. Only loadCategories writes it.
     */
    private val mutableGenres = MutableLiveData<List<BaseModel>>()
    val genres: LiveData<List<BaseModel>> = mutableGenres

    /**
     * Builds the genre list by chaining three callbacks: the category query, then the total count,
     * then the favorite count. Only the innermost callback appends and posts, so nothing is
     * published until all three have returned. Only VOD and SERIES are handled; any other stream
     * type, LIVE included, posts nothing and leaves genres as it was.
     */
    fun loadCategories(streamType: PSStreamType) {
        // Declared outside the callbacks so the nested lambdas can add to the list the outermost
        // one creates. It is assigned before any read because the count queries are only started
        // from inside the category callback.
        lateinit var tempGenres: ArrayList<BaseModel>

        when (streamType) {
            PSStreamType.VOD -> {
                // The raw categories are copied into a new ArrayList so the extra entries can be
                // appended without touching the list the SDK returned.
                PurpleSDK.db.category().searchAndSortVodCategory { rawVodCategories ->
                    tempGenres = ArrayList(rawVodCategories)
                    // The count is requested without search text, so the All entry shows the full
                    // total.
                    PurpleSDK.db.vod().searchAndSortCount { allCount ->
                        PurpleSDK.db.vod().getFavoriteCount { favoriteCount ->
                            tempGenres.add(CustomModel("All", allCount.toString()))
                            // These entries go after the real categories. Their names must match
                            // the literals that countStreams and the load methods switch on, and
                            // the second argument carries the count as text.
                            tempGenres.add(CustomModel("Favorites", favoriteCount.toString()))
                            // The Recently Added figure is capped at 50. With allCount 120 the
                            // text is "50"; at 50 or below it is the count's own string form.
                            tempGenres.add(CustomModel("Recently Added", if (allCount > 50.0) "50" else allCount.toString()))
                            // The whole list, real categories and the three appended entries
                            // together, is posted in one call.
                            mutableGenres.postValue(tempGenres)
                        }
                    }
                }
            }

            // Same chain as VOD, using the series category, count and favorite queries.
            PSStreamType.SERIES -> {
                PurpleSDK.db.category().searchAndSortSeriesCategory { rawSeriesCategories ->
                    tempGenres = ArrayList(rawSeriesCategories)
                    PurpleSDK.db.series().searchAndSortCount { allCount ->
                        PurpleSDK.db.series().getFavoriteCount { favoriteCount ->
                            tempGenres.add(CustomModel("All", allCount.toString()))
                            tempGenres.add(CustomModel("Favorites", favoriteCount.toString()))
                            tempGenres.add(CustomModel("Recently Added", if (allCount > 50.0) "50" else allCount.toString()))
                            mutableGenres.postValue(tempGenres)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Posts one number to count. LIVE, VOD and SERIES each switch on the same category literals;
     * any other stream type posts nothing.
     */
    fun countStreams(searchText: String, streamType: PSStreamType, categoryId: String) {
        when (streamType) {
            PSStreamType.LIVE -> {
                when (categoryId) {
                    "All" -> {
                        // The All case filters by searchText only, with no category id.
                        PurpleSDK.db.liveTv().searchAndSortCount(searchText) { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }

                    "Favorites" -> {
                        // searchText is not passed to this favorite count, unlike the All and
                        // category branches.
                        PurpleSDK.db.liveTv().searchAndSortByFavoriteCount { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }

                    "Recently Added" -> {
                        // Posts the fixed limit without a query, so count becomes 50 no matter
                        // what searchText is or how many items exist.
                        mutableCount.postValue(recentLimit)
                    }

                    else -> {
                        // Any other string is taken as a category id and counted together with
                        // searchText.
                        PurpleSDK.db.liveTv().searchAndSortByCategoryCount(categoryId, searchText) { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }
                }
            }

            PSStreamType.VOD -> {
                when (categoryId) {
                    "All" -> {
                        PurpleSDK.db.vod().searchAndSortCount(searchText) { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }

                    "Favorites" -> {
                        // getFavoriteCount takes no search text here either, the same call
                        // loadCategories uses.
                        PurpleSDK.db.vod().getFavoriteCount { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }

                    "Recently Added" -> {
                        mutableCount.postValue(recentLimit)
                    }

                    else -> {
                        // Category count for movies, filtered by both the id and searchText.
                        PurpleSDK.db.vod().searchAndSortByCategoryCount(categoryId, searchText) { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }
                }
            }

            PSStreamType.SERIES -> {
                when (categoryId) {
                    "All" -> {
                        PurpleSDK.db.series().searchAndSortCount(searchText) { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }

                    "Favorites" -> {
                        // Favorite count for series, again without searchText.
                        PurpleSDK.db.series().getFavoriteCount { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }

                    "Recently Added" -> {
                        mutableCount.postValue(recentLimit)
                    }

                    else -> {
                        // Any unmatched string is treated as a series category id.
                        PurpleSDK.db.series().searchAndSortByCategoryCount(categoryId, searchText) { totalCount ->
                            mutableCount.postValue(totalCount)
                        }
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Posts a list to items, choosing the query first by stream type and then by category literal.
     * When isPaginationRequired is true, each call fetches without a page size or offset. When it
     * is false, All and real categories use the *Page queries with pageSize rows at
     * toPageOffset(page), while Favorites and Recently Added take no page arguments in either
     * mode. Other stream types post nothing.
     */
    fun loadStreams(
        searchText: String,
        isPaginationRequired: Boolean,
        categoryId: String,
        page: Int,
        streamType: PSStreamType
    ) {
        Objects.toString(streamType)

        when {
            isPaginationRequired -> {
                when (streamType) {
                    PSStreamType.LIVE -> {
                        when (categoryId) {
                            "All" -> {
                                // Unpaged mode: the whole matching list for searchText is fetched
                                // in one call.
                                PurpleSDK.db.liveTv().searchAndSort(searchText) { allList ->
                                    mutableItems.postValue(allList)
                                }
                            }

                            "Favorites" -> {
                                PurpleSDK.db.liveTv().searchAndSortByFavorite(searchText) { favList ->
                                    mutableItems.postValue(favList)
                                }
                            }

                            "Recently Added" -> {
                                // Recently Added asks for 50 items with searchText passed. The
                                // call is the same in both modes.
                                PurpleSDK.db.liveTv().getRecentlyAdded(50, searchText) { recentList ->
                                    mutableItems.postValue(recentList)
                                }
                            }

                            else -> {
                                // Real categories get the default sort; no saved sort preference
                                // is read in this method.
                                PurpleSDK.db.liveTv().searchAndSortByCategory(
                                    categoryId,
                                    searchText,
                                    PSSortOption.DEFAULT
                                ) { categoryList ->
                                    mutableItems.postValue(categoryList)
                                }
                            }
                        }
                    }

                    PSStreamType.VOD -> {
                        when (categoryId) {
                            "All" -> {
                                PurpleSDK.db.vod().searchAndSort(searchText) { allList ->
                                    mutableItems.postValue(allList)
                                }
                            }

                            "Favorites" -> {
                                PurpleSDK.db.vod().searchAndSortByFavorite(searchText) { favList ->
                                    mutableItems.postValue(favList)
                                }
                            }

                            "Recently Added" -> {
                                PurpleSDK.db.vod().getRecentlyAdded(50, searchText) { recentList ->
                                    mutableItems.postValue(recentList)
                                }
                            }

                            else -> {
                                PurpleSDK.db.vod().searchAndSortByCategory(
                                    categoryId,
                                    searchText,
                                    sortOption = PSSortOption.DEFAULT
                                ) { categoryList ->
                                    mutableItems.postValue(categoryList)
                                }
                            }
                        }
                    }

                    PSStreamType.SERIES -> {
                        when (categoryId) {
                            "All" -> {
                                PurpleSDK.db.series().searchAndSort(searchText) { allList ->
                                    mutableItems.postValue(allList)
                                }
                            }

                            "Favorites" -> {
                                PurpleSDK.db.series().searchAndSortByFavorite(searchText) { favList ->
                                    mutableItems.postValue(favList)
                                }
                            }

                            "Recently Added" -> {
                                PurpleSDK.db.series().getRecentlyAdded(50, searchText) { recentList ->
                                    mutableItems.postValue(recentList)
                                }
                            }

                            else -> {
                                PurpleSDK.db.series().searchAndSortByCategory(
                                    categoryId,
                                    searchText,
                                    sortOption = PSSortOption.DEFAULT
                                ) { categoryList ->
                                    mutableItems.postValue(categoryList)
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }

            else -> {
                // Paged mode: page is read only in the All and category cases below.
                when (streamType) {
                    PSStreamType.LIVE -> {
                        when (categoryId) {
                            "All" -> {
                                // Fetches pageSize (300) rows, starting at the offset that
                                // toPageOffset(page) returns.
                                PurpleSDK.db.liveTv().searchAndSortPage(
                                    pageSize,
                                    toPageOffset(page),
                                    searchText
                                ) { allList ->
                                    mutableItems.postValue(allList)
                                }
                            }

                            "Favorites" -> {
                                // Favorites are not paged even in this mode. The explicit DEFAULT
                                // sort and the third argument false are the only differences from
                                // the other mode's call.
                                PurpleSDK.db.liveTv().searchAndSortByFavorite(
                                    searchText,
                                    PSSortOption.DEFAULT,
                                    false
                                ) { favList ->
                                    mutableItems.postValue(favList)
                                }
                            }

                            "Recently Added" -> {
                                PurpleSDK.db.liveTv().getRecentlyAdded(50, searchText) { recentList ->
                                    mutableItems.postValue(recentList)
                                }
                            }

                            else -> {
                                // Same paging as All, with the category id placed before the page
                                // arguments.
                                PurpleSDK.db.liveTv().searchAndSortByCategoryPage(
                                    categoryId,
                                    pageSize,
                                    toPageOffset(page),
                                    searchText
                                ) { categoryList ->
                                    mutableItems.postValue(categoryList)
                                }
                            }
                        }
                    }

                    PSStreamType.VOD -> {
                        when (categoryId) {
                            "All" -> {
                                // Paged movie list across all categories, filtered by searchText.
                                PurpleSDK.db.vod().searchAndSortPage(
                                    pageSize,
                                    toPageOffset(page),
                                    searchText
                                ) { allList ->
                                    mutableItems.postValue(allList)
                                }
                            }

                            "Favorites" -> {
                                // Movie favorites, fetched without page arguments as in the live
                                // branch.
                                PurpleSDK.db.vod().searchAndSortByFavorite(
                                    searchText,
                                    PSSortOption.DEFAULT,
                                    false
                                ) { favList ->
                                    mutableItems.postValue(favList)
                                }
                            }

                            "Recently Added" -> {
                                PurpleSDK.db.vod().getRecentlyAdded(50, searchText) { recentList ->
                                    mutableItems.postValue(recentList)
                                }
                            }

                            else -> {
                                // Paged movie category: pageSize rows at toPageOffset(page) within
                                // categoryId.
                                PurpleSDK.db.vod().searchAndSortByCategoryPage(
                                    categoryId,
                                    pageSize,
                                    toPageOffset(page),
                                    searchText
                                ) { categoryList ->
                                    mutableItems.postValue(categoryList)
                                }
                            }
                        }
                    }

                    PSStreamType.SERIES -> {
                        when (categoryId) {
                            "All" -> {
                                // Paged series list, built the same way as the movie branch.
                                PurpleSDK.db.series().searchAndSortPage(
                                    pageSize,
                                    toPageOffset(page),
                                    searchText
                                ) { allList ->
                                    mutableItems.postValue(allList)
                                }
                            }

                            "Favorites" -> {
                                // Series favorites, fetched without page arguments.
                                PurpleSDK.db.series().searchAndSortByFavorite(
                                    searchText,
                                    PSSortOption.DEFAULT,
                                    false
                                ) { favList ->
                                    mutableItems.postValue(favList)
                                }
                            }

                            "Recently Added" -> {
                                PurpleSDK.db.series().getRecentlyAdded(50, searchText) { recentList ->
                                    mutableItems.postValue(recentList)
                                }
                            }

                            else -> {
                                // Paged series category; any unmatched categoryId lands here.
                                PurpleSDK.db.series().searchAndSortByCategoryPage(
                                    categoryId,
                                    pageSize,
                                    toPageOffset(page),
                                    searchText
                                ) { categoryList ->
                                    mutableItems.postValue(categoryList)
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Loads live channels into items using the saved live sort option. The flag picks between two
     * branches that differ only for All: the true branch fetches the whole list, and the false
     * branch fetches one page of pageSize rows from toPageOffset(page). Favorites, Recently Added
     * and real categories make the same call in both branches, each with isPaginationRequired =
     * true. page matters only for the paged All case, and genreTitle is not read.
     */
    fun loadLiveList(
        isRequiredForCountOnly: Boolean,
        categoryId: String,
        page: Int,
        genreTitle: String
    ) {
        // The preference holds a sort label, not an enum name. When it is unset, the default is
        // the label of RECENTLY_ADDED, worked out with appContext.
        val sortOptionName = Prefs.getString(
            PrefKeys.KEY_LIVE_SORT_OPTION,
            PSSortOption.RECENTLY_ADDED.getSortOptionLabel(appContext)
        )
        // parseSortOption turns the label back into a PSSortOption, so the stored value must be in
        // the form that getSortOptionLabel produces.
        val selectedSort = parseSortOption(sortOptionName, appContext)

        when {
            isRequiredForCountOnly -> {
                when (categoryId) {
                    "All" -> {
                        // No search text is passed in any branch of this method; only sort,
                        // category and paging reach the SDK.
                        liveTvDao.searchAndSort(sortOption = selectedSort, isPaginationRequired = true) { allList ->
                            mutableItems.postValue(allList)
                        }
                    }

                    "Favorites" -> {
                        liveTvDao.searchAndSortByFavorite(sortOption = selectedSort, isPaginationRequired = true) { favList ->
                            mutableItems.postValue(favList)
                        }
                    }

                    "Recently Added" -> {
                        // Uses recentLimit converted to Int, so this list follows the constant,
                        // unlike loadStreams.
                        liveTvDao.getRecentlyAdded(recentLimit.toInt(), isPaginationRequired = true) { recentList ->
                            mutableItems.postValue(recentList)
                        }
                    }

                    else -> {
                        // Live category queries get no genreTitle, unlike the movie and series
                        // versions.
                        liveTvDao.searchAndSortByCategory(
                            categoryId,
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { categoryList ->
                            mutableItems.postValue(categoryList)
                        }
                    }
                }
            }

            else -> {
                when (categoryId) {
                    "All" -> {
                        // The only paged call in this method: pageSize rows at toPageOffset(page),
                        // in the saved sort order.
                        liveTvDao.searchAndSortPage(
                            pageSize,
                            toPageOffset(page),
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { allList ->
                            mutableItems.postValue(allList)
                        }
                    }

                    "Favorites" -> {
                        // Same favorite call as the true branch; page is ignored.
                        liveTvDao.searchAndSortByFavorite(sortOption = selectedSort, isPaginationRequired = true) { favList ->
                            mutableItems.postValue(favList)
                        }
                    }

                    "Recently Added" -> {
                        liveTvDao.getRecentlyAdded(recentLimit.toInt(), isPaginationRequired = true) { recentList ->
                            mutableItems.postValue(recentList)
                        }
                    }

                    else -> {
                        // Same category call as the true branch, so every category result is
                        // fetched without page arguments here.
                        liveTvDao.searchAndSortByCategory(
                            categoryId,
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { categoryList ->
                            mutableItems.postValue(categoryList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same structure as loadLiveList, but with the movie sort key, and real categories also
     * receive genreTitle.
     */
    fun loadVodList(
        isRequiredForCountOnly: Boolean,
        categoryId: String,
        page: Int,
        genreTitle: String
    ) {
        val sortOptionName = Prefs.getString(
            PrefKeys.KEY_MOVIES_SORT_OPTION,
            PSSortOption.RECENTLY_ADDED.getSortOptionLabel(appContext)
        )
        // Logs the raw saved label under the tag "TAG" before it is parsed.
        AppLog.logWithTag("TAG", "sortOptionTypeName: $sortOptionName")

        // The parsed option is used by all four cases in both branches.
        val selectedSort = parseSortOption(sortOptionName, appContext)

        when {
            isRequiredForCountOnly -> {
                when (categoryId) {
                    "All" -> {
                        vodDao.searchAndSort(sortOption = selectedSort, isPaginationRequired = true) { allList ->
                            mutableItems.postValue(allList)
                        }
                    }

                    "Favorites" -> {
                        vodDao.searchAndSortByFavorite(sortOption = selectedSort, isPaginationRequired = true) { favList ->
                            mutableItems.postValue(favList)
                        }
                    }

                    "Recently Added" -> {
                        // Recently Added follows recentLimit, with the saved sort not passed.
                        vodDao.getRecentlyAdded(recentLimit.toInt(), isPaginationRequired = true) { recentList ->
                            mutableItems.postValue(recentList)
                        }
                    }

                    else -> {
                        // genreTitle is passed by name next to the category id; the other cases
                        // ignore it.
                        vodDao.searchAndSortByCategory(
                            categoryId,
                            genreTitle = genreTitle,
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { categoryList ->
                            mutableItems.postValue(categoryList)
                        }
                    }
                }
            }

            else -> {
                when (categoryId) {
                    "All" -> {
                        // Only the All case pages: pageSize rows from toPageOffset(page).
                        vodDao.searchAndSortPage(
                            pageSize,
                            toPageOffset(page),
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { allList ->
                            mutableItems.postValue(allList)
                        }
                    }

                    "Favorites" -> {
                        // Favorites are fetched in full even when a page is given.
                        vodDao.searchAndSortByFavorite(sortOption = selectedSort, isPaginationRequired = true) { favList ->
                            mutableItems.postValue(favList)
                        }
                    }

                    "Recently Added" -> {
                        vodDao.getRecentlyAdded(recentLimit.toInt(), isPaginationRequired = true) { recentList ->
                            mutableItems.postValue(recentList)
                        }
                    }

                    else -> {
                        // Category call identical to the true branch, including genreTitle.
                        vodDao.searchAndSortByCategory(
                            categoryId,
                            genreTitle = genreTitle,
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { categoryList ->
                            mutableItems.postValue(categoryList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Series version of loadVodList, reading the series sort key. As in the other two list
     * methods, only the All case differs between the branches.
     */
    fun loadSeriesList(
        isRequiredForCountOnly: Boolean,
        categoryId: String,
        page: Int,
        genreTitle: String
    ) {
        // The default is again the RECENTLY_ADDED label, so each of the three screens keeps its
        // own saved sort under its own key.
        val sortOptionName = Prefs.getString(
            PrefKeys.KEY_SERIES_SORT_OPTION,
            PSSortOption.RECENTLY_ADDED.getSortOptionLabel(appContext)
        )
        val selectedSort = parseSortOption(sortOptionName, appContext)

        when {
            isRequiredForCountOnly -> {
                when (categoryId) {
                    "All" -> {
                        seriesDao.searchAndSort(sortOption = selectedSort, isPaginationRequired = true) { allList ->
                            mutableItems.postValue(allList)
                        }
                    }

                    "Favorites" -> {
                        seriesDao.searchAndSortByFavorite(sortOption = selectedSort, isPaginationRequired = true) { favList ->
                            mutableItems.postValue(favList)
                        }
                    }

                    "Recently Added" -> {
                        // Fixed-size series list from recentLimit, identical in both branches.
                        seriesDao.getRecentlyAdded(recentLimit.toInt(), isPaginationRequired = true) { recentList ->
                            mutableItems.postValue(recentList)
                        }
                    }

                    else -> {
                        // genreTitle goes to the series category query along with the saved sort.
                        seriesDao.searchAndSortByCategory(
                            categoryId,
                            genreTitle = genreTitle,
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { categoryList ->
                            mutableItems.postValue(categoryList)
                        }
                    }
                }
            }

            else -> {
                when (categoryId) {
                    "All" -> {
                        // Paged series list: pageSize rows at toPageOffset(page) in the saved sort
                        // order.
                        seriesDao.searchAndSortPage(
                            pageSize,
                            toPageOffset(page),
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { allList ->
                            mutableItems.postValue(allList)
                        }
                    }

                    "Favorites" -> {
                        // Favorites come back unpaged, so page is ignored here.
                        seriesDao.searchAndSortByFavorite(sortOption = selectedSort, isPaginationRequired = true) { favList ->
                            mutableItems.postValue(favList)
                        }
                    }

                    "Recently Added" -> {
                        seriesDao.getRecentlyAdded(recentLimit.toInt(), isPaginationRequired = true) { recentList ->
                            mutableItems.postValue(recentList)
                        }
                    }

                    else -> {
                        // Category call identical to the true branch; page is not used.
                        seriesDao.searchAndSortByCategory(
                            categoryId,
                            genreTitle = genreTitle,
                            sortOption = selectedSort,
                            isPaginationRequired = true
                        ) { categoryList ->
                            mutableItems.postValue(categoryList)
                        }
                    }
                }
            }
        }
    }
}
