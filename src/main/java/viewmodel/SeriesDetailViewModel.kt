package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.MediaInfoModel

/**
 * The panel's details of a movie or a series and a few items of the same category, for the two
 * detail screens. A failed detail request posts null.
 */
class SeriesDetailViewModel : BaseViewModel() {
    private val vodInfo = MutableLiveData<MediaInfoModel?>()
    private val relatedVods = MutableLiveData<List<BaseModel?>?>()
    private val seriesInfo = MutableLiveData<MediaInfoModel?>()
    private val relatedSeries = MutableLiveData<List<BaseModel?>?>()

    /** The movie's details. */
    val mediaInfoLiveData: LiveData<MediaInfoModel?> = vodInfo

    /** Movies of the movie's category. */
    val relatedLiveData: LiveData<List<BaseModel?>?> = relatedVods

    /** The series' details. */
    fun mediaInfoData(): LiveData<MediaInfoModel?> = seriesInfo

    /** Series of the series' category. */
    fun relatedListData(): LiveData<List<BaseModel?>?> = relatedSeries

    fun loadVodDetail(id: String) {
        PurpleSDK.getVodDetails(id)
            .onDescriptionResponse { vodInfo.postValue(it) }
            .onError { vodInfo.postValue(null) }
            .execute()
    }

    fun loadMediaInfo(id: String) {
        PurpleSDK.getSeriesDetails(id)
            .onDescriptionResponse { seriesInfo.postValue(it) }
            .onError { seriesInfo.postValue(null) }
            .execute()
    }

    /** Up to limit movies of the category, picked at random. */
    fun loadRelated(categoryId: String, limit: Int) {
        PurpleSDK.db.vod().searchAndSortByCategory(categoryId) { relatedVods.postValue(it.shuffled().take(limit)) }
    }

    /** Up to limit series of the category, picked at random. */
    fun loadRelatedSeries(categoryId: String, limit: Int) {
        PurpleSDK.db.series().searchAndSortByCategory(categoryId) { relatedSeries.postValue(it.shuffled().take(limit)) }
    }
}
