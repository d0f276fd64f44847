package com.alletec.player.presentation.shared.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.alletec.player.models.UpdateConnection
import com.alletec.player.utils.Prefs
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkrequest.requests.PSLoginRequest
import constants.PrefKeys

/**
 * Shared by the login screens: each login runs through the SDK's login builders and posts its
 * result (the SDK's success code, or its PSError); LoginActivity follows the routing events.
 */
class LoginViewModel : BaseViewModel() {
    private val route = MutableLiveData<Pair<Int, String?>>()
    private val finish = MutableLiveData<Boolean>()
    private val complete = MutableLiveData<Boolean>()
    private val refresh = MutableLiveData<Boolean>()
    private val authUser = MutableLiveData<Any?>()
    private val dnsLogin = MutableLiveData<Any?>()
    private val sync = MutableLiveData<Any?>()
    private val loginType = MutableLiveData<Any?>()
    private val loginCode = MutableLiveData<Any?>()
    private var lastCode: Pair<Boolean, String>? = null

    /** The login form to show next: its login type and the code it carries on. */
    fun routeEvent(): MutableLiveData<Pair<Int, String?>> = route

    /** True: the login screen closes. */
    fun finishEvent(): MutableLiveData<Boolean> = finish

    /** True: a playlist was saved and home opens. */
    fun completeEvent(): MutableLiveData<Boolean> = complete

    /** True: logged in to an account, whose playlists now exist. */
    fun refreshEvent(): MutableLiveData<Boolean> = refresh

    /** The user-id/PIN, MAC-key, M3U and QR logins' result. */
    val loginResult = MutableLiveData<Any?>()

    /** The code login's result: the code's DNS login, then its connection. */
    val dnsResult = MutableLiveData<Any?>()

    /** The success code of a stored code's login again. */
    val dnsCodeData = MutableLiveData<Int>()

    /** The QR registration: the SDK's code, its config then holding the QR code and URL. */
    val qrRegisterResult = MutableLiveData<Any?>()

    /** The Xstream login's and the registration's result (UpdateConnection on a saved login). */
    fun authUserData(): LiveData<Any?> = authUser

    /** The code-and-credentials (DNS) login's result. */
    fun loginData(): LiveData<Any?> = dnsLogin

    /** Sending a playlist to the cloud: the cloud's reply or its PSCloudError. */
    fun syncResult(): LiveData<Any?> = sync

    /** The device activation's result, after which the start routes again (the playlist manager reloads). */
    fun loginTypeData(): LiveData<Any?> = loginType

    /** The activation code's login result, after which the start routes again (the playlist manager reloads). */
    fun loginCodeData(): LiveData<Any?> = loginCode

    fun submitXstreamLogin(url: String, name: String, user: String, pass: String, isUpdate: Boolean, playlistId: String?, uid: Long) =
        savePlaylist(PurpleSDK.xstreamLogin(url).setUsername(user).setPassword(pass), name, isUpdate, playlistId, uid, authUser)

    /** The one-stream panel login (type 10), the Xstream form's other mode. */
    fun submitTypeTenLogin(url: String, name: String, user: String, pass: String, isUpdate: Boolean, playlistId: String?, uid: Long) =
        savePlaylist(PurpleSDK.oneStreamLogin(url).setUsername(user).setPassword(pass), name, isUpdate, playlistId, uid, authUser)

    fun saveConnection(url: String, epgLink: String, connectionName: String, isUpdate: Boolean, connectionId: String?, uid: Long?) =
        savePlaylist(PurpleSDK.m3uLogin(url).setEpgUrl(epgLink), connectionName, isUpdate, connectionId, uid ?: 0L, loginResult)

    /**
     * Logs the playlist in and saves it (over the stored one, uid, when updating); the result is
     * an UpdateConnection, then home opens.
     */
    private fun savePlaylist(
        builder: PSLoginRequest.LoginBuilder, name: String, isUpdate: Boolean, playlistId: String?, uid: Long,
        result: MutableLiveData<Any?>,
    ) {
        builder.setPlaylistName(name).setCountlyEnabled(true)
        if (isUpdate) builder.setPlaylistId(playlistId).setConnectionId(uid)
        builder.onResponse {
            result.postValue(UpdateConnection(isUpdate, PurpleSDK.connection?.uid ?: uid))
            complete.postValue(true)
        }.onError { result.postValue(it) }.execute()
    }

    /** The login type that LoginActivity was opened for; login(userName, password) logs in by it. */
    var screenLoginType = 0

    /** The MAC-key login of this device's MAC address on the MAC-key screen (type 5), else the user-id/PIN login. */
    fun login(userName: String, password: String) =
        (if (screenLoginType == 5) PurpleSDK.macKeyLogin(PurpleSDK.macAddress) else PurpleSDK.userIdPinLogin(userName, password))
            .onResponse { loginResult.postValue(it) }.onError { loginResult.postValue(it) }.execute()

    /** The user-id/PIN registration's result: the SDK's success code, or its PSError (3: the user ID is taken). */
    val registerResult = MutableLiveData<Any?>()

    /** Registers a user ID and PIN, for a user-id/PIN login with them. */
    fun registerUserIdPin(userId: String, pin: String) =
        PurpleSDK.userIdPinRegister(userId, pin).onResponse { registerResult.postValue(it) }.onError { registerResult.postValue(it) }.execute()

    /** The login with a code and the panel's credentials, on the DNS titled dnsTitle (none or "": the first that answers). */
    fun login(
        username: String, password: String, code: String?, playlistName: String, dnsTitle: String?, isUpdate: Boolean,
        playlistId: String?, uid: Long?,
    ) {
        val builder = PurpleSDK.dnsLogin(username, password, code.orEmpty()).setPlaylistName(playlistName)
            .setSelectedDns(dnsTitle?.ifEmpty { null })
        if (isUpdate) builder.setPlaylistId(playlistId).setConnectionId(uid ?: 0L)
        builder.onResponse { dnsLogin.postValue(it) }.onError { dnsLogin.postValue(it) }.execute()
    }

    private fun codeLogin(isCodeMode: Boolean, code: String) =
        if (isCodeMode) PurpleSDK.codeLogin(code) else PurpleSDK.loginWithCode(code)

    /** Logs in with a login code (in code mode, the code's own panel account). */
    fun submitCode(isCodeMode: Boolean, code: String) {
        lastCode = isCodeMode to code
        codeLogin(isCodeMode, code).onResponse { dnsResult.postValue(it) }.onError { dnsResult.postValue(it) }.execute()
    }

    /** Sends the last code again. */
    fun retryLogin() {
        lastCode?.let { (isCodeMode, code) -> submitCode(isCodeMode, code) }
    }

    /** Logs a stored connection's code in again. */
    fun loadDnsCode(isCodeMode: Boolean, code: String) =
        codeLogin(isCodeMode, code).onResponse { dnsCodeData.postValue(it) }.execute()

    fun generateQrCode() =
        PurpleSDK.qrCodeRegister().onResponse { qrRegisterResult.postValue(it) }.onError { qrRegisterResult.postValue(it) }.execute()

    fun checkQrLogin(qrCode: String) =
        PurpleSDK.qrCodeLogin(qrCode).onResponse { loginResult.postValue(it) }.onError { loginResult.postValue(it) }.execute()

    /** Registers a cloud user. */
    fun register(firstName: String, lastName: String, email: String, password: String) =
        PurpleSDK.registerCloudUser().setRequiredParams(firstName, lastName, email, password)
            .onSuccessResponse { code, reply -> authUser.postValue(reply ?: code) }.onErrorResponse { authUser.postValue(it) }.execute()

    /** Activates the device with its activation code (stored for the next starts), labelled label. */
    fun activateWithCode(code: String, label: String) =
        PurpleSDK.activateDeviceLogin(code).setPlaylistName(label).onResponse {
            Prefs.putString(PrefKeys.KEY_ACTIVATION_CODE, code)
            loginCode.postValue(it)
        }.onError { loginCode.postValue(it) }.execute()

    /** Activates this device (its MAC address) with its PIN, labelled label. */
    fun activateDevice(pin: String, label: String) =
        PurpleSDK.activateDeviceLogin(PurpleSDK.macAddress).setPin(pin).setPlaylistName(label)
            .onResponse { loginType.postValue(it) }.onError { loginType.postValue(it) }.execute()

    /** Sends a device playlist to the cloud account. */
    fun addUser(model: ConnectionInfoModel) =
        PurpleSDK.uploadPlaylistToCloud().setConnectionInfoModel(model)
            .onSuccessResponse { _, reply -> sync.postValue(reply) }.onErrorResponse { sync.postValue(it) }.execute()
}
