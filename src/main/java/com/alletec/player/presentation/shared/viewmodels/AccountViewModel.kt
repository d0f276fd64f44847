package com.alletec.player.presentation.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.dorvobex.purplesdk.sdkcore.PurpleSDK

/**
 * The account's playlists (on the device and in the cloud): listing, counting, switching to one and
 * deleting one. Each result is the SDK's reply, or its PSError/PSCloudError.
 */
class AccountViewModel : BaseViewModel() {
    private val deleted = MutableLiveData<Any?>()
    private val authUser = MutableLiveData<Any?>()

    /** The playlists, for the playlist manager. */
    val playlistsResult = MutableLiveData<Any?>()

    /** A playlist deleted from the playlist manager. */
    val updateResult = MutableLiveData<Any?>()

    /** The switch to a chosen playlist. */
    val loginResult = MutableLiveData<Any?>()

    /** How many playlists the account has. */
    val playlistCount = MutableLiveData<Int>()

    /** A playlist deleted from the header bar (the current login's). */
    fun deleteResult(): LiveData<Any?> = deleted

    /** The switch to the logged-in playlist. */
    fun authUserData(): LiveData<Any?> = authUser

    /**
     * Deletes the playlist (and its cloud copy, playlistId); fromHeader says which screen asked. The
     * playlist manager's list is then loaded again, without it.
     */
    fun deletePlaylist(playlistId: String?, uid: Long, fromHeader: Boolean) {
        val result = if (fromHeader) deleted else updateResult
        PurpleSDK.deletePlayList(playlistId, uid).onSuccessResponse { _, reply ->
            result.postValue(reply ?: uid)
            if (!fromHeader) loadDashboard()
        }.onErrorResponse { result.postValue(it) }.execute()
    }

    /** Makes the stored playlist uid the current one and loads it. */
    fun loadUserData(uid: Long) = switchTo(uid, authUser)

    fun selectUser(uid: Long) = switchTo(uid, loginResult)

    private fun switchTo(uid: Long, result: MutableLiveData<Any?>) =
        PurpleSDK.switchPlaylist(uid).onResponse { result.postValue(it) }.onError { result.postValue(it) }.execute()

    fun refreshPlaylists() = playlists { playlistCount.postValue((it as? List<*>)?.size ?: 0) }

    fun loadDashboard() = playlists { playlistsResult.postValue(it) }

    /** With a cloud user stored, the device's and the cloud's playlists (or the PSCloudError); else the stored connections. */
    private fun playlists(reply: (Any?) -> Unit) = PurpleSDK.db.pUser().getAllPUser { users ->
        if (users.isEmpty()) PurpleSDK.db.connection().getAllConnections(reply)
        else PurpleSDK.getAllLocalAndCloudPlayList().onSuccessResponse { _, it -> reply(it) }.onErrorResponse(reply).execute()
    }
}
