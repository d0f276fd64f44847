package com.alletec.player.presentation.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.example.purpleiptv.R

/**
 * The splash's requests: the app's config, the stored code's login and the stored cloud user's
 * login. Each result is the SDK's reply, or its PSError (PSCloudError for the cloud user).
 */
class SplashViewModel : BaseViewModel() {
    private val config = MutableLiveData<Any?>()
    private val dnsCode = MutableLiveData<Any?>()
    private val user = MutableLiveData<Any?>()

    fun configData(): LiveData<Any?> = config

    fun dnsCodeData(): LiveData<Any?> = dnsCode

    fun userData(): LiveData<Any?> = user

    /** The config of this app's code, from the config server. */
    fun fetchConfig() = PurpleSDK.getConfigFromAPI("https://cdn.appconfig.example/player/v2.json")
        .setAppCode("YOUR_APP_CODE")
        .setFirebaseAppName(appContext().getString(R.string.firebase_app_name))
        .setApplicationId(appContext().packageName)
        .setIsDebug(false)
        .onResponse { config.postValue(it) }.onError { config.postValue(it) }.execute()

    /** Logs the stored login code in again (in code mode, the code's own panel account). */
    fun loginWithCode(isCodeMode: Boolean, code: String) =
        (if (isCodeMode) PurpleSDK.codeLogin(code) else PurpleSDK.loginWithCode(code))
            .onResponse { dnsCode.postValue(it) }.onError { dnsCode.postValue(it) }.execute()

    /** Logs the stored cloud user in. */
    fun loginWithCredentials(email: String, password: String) =
        PurpleSDK.loginCloudUser().setEmail(email).setPassword(password)
            .onSuccessResponse { code, _ -> user.postValue(code) }.onErrorResponse { user.postValue(it) }.execute()
}
