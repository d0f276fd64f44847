/*
 * Exposes dashboard data as LiveData fed by asynchronous database and SDK callbacks. Each load or
 * fetch method starts one request, and its callback calls postValue on a private MutableLiveData,
 * which observers receive on the main thread. Each private holder has a read-only LiveData alias.
 * Requests are never cancelled or ordered, so when a method runs twice, the value posted last is
 * the one that stays.
 */
package com.alletec.player.presentation.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.extensions.isEmptyOrNull
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import com.dorvobex.purplesdk.sdkmodels.entity_models.RefreshDataModel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.requests.PSDbRequest

class DashboardViewModel : BaseViewModel() {

    // Constants
    private val pageSize = 50

    // Database Access
    val databaseRequest: PSDbRequest
        get() = PurpleSDK.db

    // LiveData for Data
    private val recentItems = MutableLiveData<List<BaseModel>?>()
    val recentItemsLiveData: LiveData<List<BaseModel>?> = recentItems

    private val recentStreams = MutableLiveData<List<BaseModel>?>()
    val recentStreamsLiveData: LiveData<List<BaseModel>?> = recentStreams

    private val nonEmptyStreamType = MutableLiveData<PSStreamType>()
    val nonEmptyStreamTypeLiveData: LiveData<PSStreamType> = nonEmptyStreamType

    private val emptyStreamType = MutableLiveData<PSStreamType>()
    val emptyStreamTypeLiveData: LiveData<PSStreamType> = emptyStreamType

    private val mediaInfo = MutableLiveData<MediaInfoModel?>()
    val mediaInfoLiveData: LiveData<MediaInfoModel?> = mediaInfo

    private val epgDescriptions = MutableLiveData<List<EPGModelDescription>?>()
    val epgDescriptionsLiveData: LiveData<List<EPGModelDescription>?> = epgDescriptions

    /**
     * Unlike the other holders, this MutableLiveData is public, so callers can set it directly;
     * boolStateLiveData is only a read-only view of the same object.
     */
    val boolState = MutableLiveData<Boolean>()
    val boolStateLiveData: LiveData<Boolean> = boolState

    private val randomVod = MutableLiveData<Vod?>()
    val randomVodLiveData: LiveData<Vod?> = randomVod

    private val randomSeries = MutableLiveData<Series?>()
    val randomSeriesLiveData: LiveData<Series?> = randomSeries

    private val refreshModels = MutableLiveData<List<RefreshDataModel>?>()
    val refreshModelsLiveData: LiveData<List<RefreshDataModel>?> = refreshModels

    /**
     * CATCHUP reuses the live-TV query with an extra true argument. Any other stream type posts
     * nothing, so the LiveData keeps its previous value.
     */
    fun fetchRecentStreams(streamType: PSStreamType) {
        when (streamType) {
            PSStreamType.LIVE -> databaseRequest.liveTv().getRecentlyAdded(pageSize, null) { recentStreams.postValue(it) }
            PSStreamType.VOD -> databaseRequest.vod().getRecentlyAdded(pageSize, null) { recentStreams.postValue(it) }
            PSStreamType.SERIES -> databaseRequest.series().getRecentlyAdded(pageSize, null) { recentStreams.postValue(it) }
            PSStreamType.CATCHUP -> databaseRequest.liveTv().getRecentlyAdded(pageSize, null, true) { recentStreams.postValue(it) }
            else -> {}
        }
    }

    /**
     * Runs the same queries as fetchRecentStreams but posts into recentItems, so the two LiveData
     * can hold results for different stream types at the same time.
     */
    fun fetchRecentItems(streamType: PSStreamType) {
        when (streamType) {
            PSStreamType.LIVE -> databaseRequest.liveTv().getRecentlyAdded(pageSize, null) { recentItems.postValue(it) }
            PSStreamType.VOD -> databaseRequest.vod().getRecentlyAdded(pageSize, null) { recentItems.postValue(it) }
            PSStreamType.SERIES -> databaseRequest.series().getRecentlyAdded(pageSize, null) { recentItems.postValue(it) }
            PSStreamType.CATCHUP -> databaseRequest.liveTv().getRecentlyAdded(pageSize, null, true) { recentItems.postValue(it) }
            else -> {}
        }
    }

    /**
     * Runs the same query but reports only whether it returned anything. A null or empty list
     * posts the type to emptyStreamType; anything else posts it to nonEmptyStreamType. For
     * example, SERIES with zero rows posts SERIES to emptyStreamTypeLiveData. Each LiveData holds
     * one value, so calling this for several types in quick succession can merge the posts, and
     * observers may see only the last type.
     */
    fun fetchStreamTypes(streamType: PSStreamType) {
        when (streamType) {
            PSStreamType.LIVE -> databaseRequest.liveTv().getRecentlyAdded(pageSize, null) {
                if (it.isNullOrEmpty()) emptyStreamType.postValue(streamType) else nonEmptyStreamType.postValue(streamType)
            }
            PSStreamType.VOD -> databaseRequest.vod().getRecentlyAdded(pageSize, null) {
                if (it.isNullOrEmpty()) emptyStreamType.postValue(streamType) else nonEmptyStreamType.postValue(streamType)
            }
            PSStreamType.SERIES -> databaseRequest.series().getRecentlyAdded(pageSize, null) {
                if (it.isNullOrEmpty()) emptyStreamType.postValue(streamType) else nonEmptyStreamType.postValue(streamType)
            }
            PSStreamType.CATCHUP -> databaseRequest.liveTv().getRecentlyAdded(pageSize, null, true) {
                if (it.isNullOrEmpty()) emptyStreamType.postValue(streamType) else nonEmptyStreamType.postValue(streamType)
            }
            else -> {}
        }
    }

    /**
     * Every type other than VOD, including LIVE, is looked up as a series id. An error posts null,
     * so observers must treat a null MediaInfoModel as a failure.
     */
    fun loadDetails(streamType: PSStreamType, id: String) {
        if (streamType == PSStreamType.VOD) {
            PurpleSDK.getVodDetails(id)
                .onDescriptionResponse { mediaInfo.postValue(it) }
                .onError { mediaInfo.postValue(null) }
                .execute()
        } else {
            PurpleSDK.getSeriesDetails(id)
                .onDescriptionResponse { mediaInfo.postValue(it) }
                .onError { mediaInfo.postValue(null) }
                .execute()
        }
    }

    fun loadEpgDescriptions(id: String) {
        // Posts the lookup result as given, null included.
        databaseRequest.epgDesc().getEPGById(id) {
            epgDescriptions.postValue(it)
        }
    }

    fun loadRefreshModels() {
        PurpleSDK.db.refreshData().getRefreshModelList { refreshModels.postValue(it) }
    }

    fun loadRandomVod() {
        // Picks the first movie whose streamIcon is not empty. If the list is null or no movie
        // qualifies, null is posted.
        PurpleSDK.db.vod().getRandomMovies { movies ->
            val vod = movies?.firstOrNull { !isEmptyOrNull(it?.streamIcon) }
            randomVod.postValue(vod)
        }
    }

    fun loadRandomSeries() {
        // Same rule as loadRandomVod but filters on cover, posting null when no series has one.
        PurpleSDK.db.series().getRandomSeries { seriesList ->
            val series = seriesList?.firstOrNull { !isEmptyOrNull(it.cover) }
            randomSeries.postValue(series)
        }
    }
}
