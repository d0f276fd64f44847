package com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests

import app.api.AuthRepository
import callback.ResponseCallback
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkexception.CustomException
import com.dorvobex.purplesdk.sdkmodels.PSCloudError
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.builders.PCloudPlaylistRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import parser.ResponseMessageParser

/**
 * A call to the user cloud (account and devices). Results reach the listeners on the main thread:
 * (200, reply message) or (200, reply) on success; code 27 with the server's message, 1 for any
 * other failure, 34 while cloud sync is off.
 */
abstract class CloudUserRequest : KoinComponent {
    internal abstract val psCloudApiRepository: AuthRepository
    var hSuccessListener: ((Int, Any?) -> Unit)? = null
    var hErrorListener: ((PSCloudError) -> Unit)? = null
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    internal val baseUrl: String get() = PurpleSDK.getPurpleUserBaseUrl()

    internal fun sendSuccess(response: Any?) = mainScope.launch { hSuccessListener?.invoke(200, response) }

    internal fun sendError(t: Throwable, code: Int = if (t is CustomException) 27 else 1) =
        mainScope.launch { hErrorListener?.invoke(PSCloudError(t, code, t.message)) }

    /** Reports code 34 and returns false while cloud sync is off. */
    internal fun cloudSyncOn(): Boolean {
        if (!PurpleSDK.isCloudSyncOn()) sendError(IllegalStateException("cloud sync is not activated"), 34)
        return PurpleSDK.isCloudSyncOn()
    }

    /** The listeners of a user-cloud builder, handed to a fresh request by [request]. */
    abstract class Builder<B : Builder<B>> : PCloudPlaylistRequestBuilder {
        private var hSuccessListener: ((Int, Any?) -> Unit)? = null
        private var hErrorListener: ((PSCloudError) -> Unit)? = null

        @Suppress("UNCHECKED_CAST")
        override fun onSuccessResponse(listener: (requestType: Int, response: Any?) -> Unit): B =
            apply { hSuccessListener = listener } as B

        @Suppress("UNCHECKED_CAST")
        override fun onErrorResponse(listener: (error: PSCloudError) -> Unit): B = apply { hErrorListener = listener } as B

        internal fun <R : CloudUserRequest> request(request: R): R = request.also {
            it.hSuccessListener = hSuccessListener
            it.hErrorListener = hErrorListener
        }
    }
}

/**
 * Reports a user-cloud reply: its message, or with [wholeReply] the reply itself (the login's
 * stored user).
 */
open class CloudUserCallback(
    private val request: CloudUserRequest,
    private val wholeReply: Boolean = false
) : ResponseCallback {
    override fun onSdkError(t: Throwable) {
        request.sendError(t)
    }

    override fun onSdkResponse(response: Any?) {
        request.sendSuccess(if (wholeReply) response else ResponseMessageParser.messageOf(response))
    }

    override fun onSdkToken(token: String) {}
}

class LoginCallback(request: PULoginRequest) : CloudUserCallback(request, wholeReply = true)

class RegisterCallback(request: PULoginRequest) : CloudUserCallback(request)

class ForgetPasswordCloudUserCallback(request: PULoginRequest) : CloudUserCallback(request)

class ChangePasswordCallback(request: PULoginRequest) : CloudUserCallback(request)

class DeleteAccountCallback(request: PULoginRequest) : CloudUserCallback(request)

class ResetPasswordCallback(request: PULoginRequest) : CloudUserCallback(request)

class AddDeviceCallback(request: PUDeviceRequest) : CloudUserCallback(request, wholeReply = true)

class ActivateDeviceCallback(request: PUDeviceRequest) : CloudUserCallback(request)

class DeleteDeviceCallback(request: PUDeviceRequest) : CloudUserCallback(request)
