package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdknums.PSStreamType

/** Loads one content type of the playlist from the panel again; sourceChanged tells when that ended (true) or failed (false). */
class CategoryViewModel : BaseViewModel() {
    private val refreshed = MutableLiveData<Boolean>()
    val sourceChanged: LiveData<Boolean> = refreshed

    fun refreshData(streamType: PSStreamType) {
        val request = when (streamType) {
            PSStreamType.VOD -> PurpleSDK.fetchVod()
            PSStreamType.SERIES -> PurpleSDK.fetchSeries()
            PSStreamType.LIVE -> PurpleSDK.fetchLiveTv()
            else -> return
        }
        request.onResponse { refreshed.postValue(true) }
            .onError { refreshed.postValue(false) }
            .execute()
    }
}
