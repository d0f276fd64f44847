/*
 * Logs a user in through the SDK and, when a retrying login fails with error code 30, registers
 * that user and then logs in once more with retry turned off. Each SDK call runs in its own IO
 * coroutine on viewModelScope. Outcomes are posted to result as a pair of code and text. A login
 * error other than 30 and any registration error post their code and message. With retry off, a
 * code-30 login error posts nothing, and neither does a registration success whose code is not 4.
 */
package com.alletec.player.presentation.user_playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MediaMLoginViewModel : ViewModel() {

    // LiveData to observe login and registration results
    private val _result = MutableLiveData<Pair<Int, String>>()
    /**
     * The first value is the SDK code and the second is the response text or the error message.
     */
    val result: LiveData<Pair<Int, String>> = _result

    fun loginMediaMUser(
        retryLogin: Boolean, userName: String, password: String = "DEFAULT_PASSWORD"
    ): Job {
        // The Job is returned so a caller can cancel or join the login.
        return viewModelScope.launch(Dispatchers.IO) {
            PurpleSDK.loginMMUser()
                .setUserName(userName)
                .setPassword(password)
                .onSuccessResponse { code, response ->
                    handleLoginSuccess(code, response)
                }
                .onErrorResponse { e ->
                    if (retryLogin && e.errorCode == 30) {
                        // The same password is passed on, so the follow-up login after
                        // registration uses the same credentials.
                        registerMediaMUser(true, userName, password)
                    } else {
                        // This is reached for any error code other than 30, or for code 30 when
                        // retryLogin is false.
                        handleLoginError(retryLogin, userName, e)
                    }
                }.execute()
        }

    }

    private fun registerMediaMUser(
        retryLogin: Boolean, userName: String, password: String = "DEFAULT_PASSWORD"
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            PurpleSDK.registerMMUser()
                .setUserName(userName)
                .setPassword(password)
                .onSuccessResponse { code, response ->
                    handleRegisterSuccess(retryLogin, userName, password, code, response)
                }
                .onErrorResponse { e ->
                    handleRegisterError(e)
                }.execute()
        }

    }

    // Handle successful login
    private fun handleLoginSuccess(code: Int, response: Any?) {
        // A null or non-String response is posted as an empty string, for example (code, "").
        val loginResponse = response as? String
        _result.postValue(Pair(code, loginResponse ?: ""))
    }

    // Handle login error; error code 30 triggers a registration attempt when retrying
    private fun handleLoginError(retryLogin: Boolean, userName: String, e: PSCloudError) {
        // When called from loginMediaMUser, code 30 arrives here only with retryLogin false, so
        // nothing is posted.
        if (e.errorCode == 30) {
            if (retryLogin) {
                registerMediaMUser(true, userName)
            }
        } else {
            _result.postValue(Pair(e.errorCode, e.errorMsg ?: "Unknown Error"))
        }
    }

    // Handle successful registration
    private fun handleRegisterSuccess(
        retryLogin: Boolean,
        userName: String,
        password: String,
        code: Int,
        response: Any?
    ) {
        if (retryLogin) {
            // Only code 4 starts the follow-up login, and no other success code posts anything to
            // result.
            if (code == 4) {
                // retryLogin is false here, so a second code-30 error cannot start another
                // registration.
                loginMediaMUser(false, userName, password)
            }
        }
    }

    // Handle registration error
    private fun handleRegisterError(e: PSCloudError) {
        // A null message is posted as "Unknown Error".
        _result.postValue(Pair(e.errorCode, e.errorMsg ?: "Unknown Error"))
    }
}
