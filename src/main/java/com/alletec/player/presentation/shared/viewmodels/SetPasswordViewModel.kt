package com.alletec.player.presentation.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.AvatarListModel

/**
 * Sets a profile's parental PIN (in the cloud when sync is on, else on the local profile) and loads
 * the avatars a profile picture is chosen from. Both answers are the reply on success or the
 * PSCloudError.
 */
class SetPasswordViewModel : BaseViewModel() {
    private val setPasswordResponse = MutableLiveData<Any?>()
    private val avatarList = MutableLiveData<Any?>()

    /** The avatar categories (a list of AvatarCategory) or the PSCloudError; loading starts with setSession. */
    val avatars: LiveData<Any?> = avatarList

    fun getSetPasswordResponse(): LiveData<Any?> = setPasswordResponse

    fun setParentalPassword(pin: String, profileId: String?, uid: Long) {
        PurpleSDK.changeProfileParentalPinMMUser()
            .setRequiredParams(profileId, uid, pin)
            .onSuccessResponse { _, reply -> setPasswordResponse.postValue(reply ?: pin) }
            .onErrorResponse { setPasswordResponse.postValue(it) }
            .execute()
    }

    /** The avatar chooser hands its session over before it observes avatars; they are loaded then. */
    fun setSession(session: SessionManager) {
        PurpleSDK.getAllAvatarList(PurpleSDK.getUserMediaDataBaseUrl() + "avatars")
            .onSuccessResponse { _, reply -> avatarList.postValue((reply as? AvatarListModel)?.data) }
            .onErrorResponse { avatarList.postValue(it) }
            .execute()
    }
}
