package com.alletec.player.presentation.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.BaseModel
import com.dorvobex.purplesdk.sdkmodels.UpdateParentalControl
import com.dorvobex.purplesdk.sdkmodels.models.LiveChannel
import com.dorvobex.purplesdk.sdkmodels.models.Series
import com.dorvobex.purplesdk.sdkmodels.models.Vod
import com.dorvobex.purplesdk.sdknums.PSContentType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import com.dorvobex.purplesdk.sdkrequest.requests.PSLogoutCoroutine
import kotlinx.coroutines.launch

/**
 * Shared by the settings host and its parental-control pages: the page to show (pageState 1 PIN
 * entry, 2 PIN change, 3 category locks, 4 the options), the forgot-PIN request, the page a saved
 * PIN leads to (navigateEvent), the back request (backEvent), the category lists with their locks;
 * and, for every screen, clearing the data of the current login.
 */
class ParentalControlViewModel : BaseViewModel() {
    val pageState = MutableLiveData<Int>()
    val forgotPinState = MutableLiveData<Boolean>()
    val navigateEvent = MutableLiveData<Int>()
    val backEvent = MutableLiveData<Boolean>()
    private val selectionChanged = MutableLiveData<Boolean>()
    private val categories = MutableLiveData<List<BaseModel>?>()
    private val userDataCleared = MutableLiveData<Boolean>()

    /** Set when a category lock changed. */
    fun getSelectionChanged(): MutableLiveData<Boolean> = selectionChanged

    /** The categories of the last loadCategories. */
    fun getCategories(): MutableLiveData<List<BaseModel>?> = categories

    fun loadCategories(streamType: PSStreamType) {
        when (streamType) {
            PSStreamType.LIVE -> PurpleSDK.db.category().searchSortLiveChannelCategory { categories.postValue(it) }
            PSStreamType.VOD -> PurpleSDK.db.category().searchAndSortVodCategory { categories.postValue(it) }
            PSStreamType.SERIES -> PurpleSDK.db.category().searchAndSortSeriesCategory { categories.postValue(it) }
            else -> {}
        }
    }

    /**
     * Locks the category the item stands for, or unlocks it when it is locked, and stores that (in
     * the cloud when sync is on, else in the local database). Other models change nothing.
     */
    fun onCategorySelected(item: BaseModel) {
        val control = when (item) {
            is LiveChannel -> {
                item.lock = !item.lock
                UpdateParentalControl(PSContentType.LIVE_TV, item.categoryId.orEmpty(), "", item.categoryName, item.lock)
            }
            is Vod -> {
                item.lock = !item.lock
                UpdateParentalControl(PSContentType.MOVIE, item.categoryId.orEmpty(), "", item.categoryName, item.lock)
            }
            is Series -> {
                item.lock = !item.lock
                UpdateParentalControl(PSContentType.SERIES, item.categoryId.orEmpty(), "", item.categoryName, item.lock)
            }
            else -> return
        }
        PurpleSDK.updateParentalControl().setRequiredParams(control).execute()
    }

    /**
     * Logs the current playlist out: its stored connection and profile go, and its content is
     * cleared from the database; then true is posted. showExitDialog is the caller's choice of
     * dialog and does not change what is cleared.
     */
    fun clearUserData(showExitDialog: Boolean) {
        val db = PurpleSDK.db
        db.dbScope.launch(block = PSLogoutCoroutine(db, preferences.connectionInfo().uid) { userDataCleared.postValue(true) })
    }

    fun clearUserDataResult(): LiveData<Boolean> = userDataCleared
}
