/*
 * Runs one login per PSLoginRequest. A LoginBuilder fills an OmdbRequest and, on execute, hands it
 * to a new request whose init picks the path by loginType. Most paths start a network call whose
 * callback class continues the flow and calls back into the internal methods here:
 * successListenerCall, addCloudSyncUserPlaylist, updateLocalUserPlaylist and the register and
 * activation calls. The shared CodeModeConfigurations in psData holds the connection being built,
 * and database work runs on the request's own IO scope.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import app.api.DnsInfoModel
import app.api.NetworkRepository
import app.api.AuthRepository
import app.sync.ConnectionInfoLoader
import app.sync.QrConfigLoader
import app.sync.StreamRepository
import callback.ResponseCallback
import callback.SdkCallback
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.CategoryModel
import com.dorvobex.purplesdk.sdknums.PSDnsAuthType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdkpref.PSPrefs
import com.dorvobex.purplesdk.sdkrequest.builders.PSLoginRequestBuilder
import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkrequest.cloudsync.purplesync.requests.executor
import config.CodeModeConfigurations
import config.OmdbRequest
import core.CountlyEvent
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Logs a playlist in, by the login type its builder gives, and stores the resulting connection in
 * the database and in PSPrefs as the current connection. The steps of each login type are the
 * callbacks of this package; the code-mode server is the config's app_mode_universal URL.
 */
class PSLoginRequest : KoinComponent {
    /**
     * Set only by LoginBuilder.execute before init runs; most failure paths reach hErrorListener
     * through ErrorDispatcher with a numeric code.
     */
    internal var hSuccessListener: ((Int) -> Unit)? = null
    internal var hErrorListener: ((PSError) -> Unit)? = null

    internal val psData: CodeModeConfigurations by lazy(PSLoginApiLazy(this))
    internal val psApiRepository: NetworkRepository by inject()
    internal val psCloudApiRepository: AuthRepository by inject()
    internal val psAuthData: StreamRepository by lazy(PSLoginKoinProvider(this))
    internal val psDatabase: PSDatabase by lazy(DatabaseProvider(this))
    internal val psCountlyEvent: CountlyEvent by lazy(ResolveCountlyProvider(this))
    /**
     * A separate IO scope per request, used for the local save and device activation.
     */
    internal val dbScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * orEmpty keeps the string templates below from containing "null" when no app mode URL is
     * configured.
     */
    private val codeServer: String get() = psData.configModel.app_mode_universal.orEmpty()

    private fun init(request: OmdbRequest) {
        // Each branch hands control to a callback or handler that continues the login; nothing
        // here waits for it, so init returns at once.
        when (request.loginType) {
            PSLoginType.XSTREAM, PSLoginType.ONESTREAM ->
                psAuthData.checkPlaylistName(request.playlistName.orEmpty(), LoginRetryHandler(this, request))
            PSLoginType.M3U -> PlaylistUrlCallback(this, request)(request.url.orEmpty(), request.playlistName.orEmpty())
            PSLoginType.DNS_LOGIN -> PSDnsLoginHandler(request, this)(
                request.username.orEmpty(), request.password.orEmpty(), request.resellerCode.orEmpty(),
                request.dnsAuthType ?: PSDnsAuthType.DNS_LOGIN
            )
            // A MAC-key login first fetches the device's public IP from an IP-check service;
            // PSLoginMacCallback continues with the login code and app name.
            PSLoginType.MAC_KEY -> psApiRepository.getRequest(
                PSLoginMacCallback(this, request, request.loginCode.orEmpty(), PurpleSDK.appName()),
                "https://checkip.justwatch.com/"
            )
            PSLoginType.ACTIVATE_DEVICE -> IpCheckDeviceCodeAction(this, request)(request.loginCode.orEmpty(), PurpleSDK.appName())
            PSLoginType.USER_ID_PIN ->
                PSLoginWithPinFunction(this, request)("${codeServer}pin", request.username.orEmpty(), request.pinCode.orEmpty())
            PSLoginType.USER_ID_PIN_REGISTER -> registerUserIdPin(request)
            PSLoginType.QR_CODE -> QrCodeLoginAction(this, request)("${codeServer}qr", request.loginCode.orEmpty())
            PSLoginType.QR_CODE_REGISTER -> registerQrCode(request)
            PSLoginType.CODELOGIN -> psApiRepository.fetchUrl(ConnectionInfoCallback(this, request), "${codeServer}code/${request.loginCode}")
            // The code's own config (its DNS list and app mode) is loaded first, from the config
            // server the app last asked.
            PSLoginType.LOGIN_WITH_CODE -> PSConfigRequest().ConfigRequestBuilder(psData.configUrl)
                .setAppCode(request.loginCode.orEmpty())
                .onResponse { LoginAppModeResultHandler(this, request)(1) }
                .onError { error -> hErrorListener?.invoke(error) }
                .execute()
            // A request without a login type ends at once with error 6.
            null -> hErrorListener?.let { ErrorDispatcher.dispatch(null, 6, it) }
        }
    }

    /**
     * Reports success with the given code. A login that produced a stored connection makes it the
     * current one first.
     */
    internal fun successListenerCall(code: Int, request: OmdbRequest) {
        // Only a connection with a uid above 0 is persisted; otherwise PSPrefs keeps its current
        // connection and success is still reported.
        if (psData.connectionInfoModel.uid > 0) PSPrefs.setConnectionModel(psData.connectionInfoModel)
        // The event is keyed by the login type's name, which is null when no type was set.
        if (request.countlyEnabled) psCountlyEvent.record(request.loginType?.name)
        hSuccessListener?.invoke(code)
    }

    /** Asks the code-mode server at [url] for the panel account of a login code. */
    internal fun callDNSCodeModeApi(url: String, request: OmdbRequest) {
        psApiRepository.getRequest(LoginCodeCallback(this, request), url)
    }

    /** Registers this device's MAC key, seen from [ip], with the code-mode server. */
    internal fun mackeyLogin(request: OmdbRequest, ip: String, macKey: String, appName: String) {
        // The three fields go as one multipart form to the mac path.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("mac", macKey).addFormDataPart("ip", ip).addFormDataPart("app_name", appName).build()
        psApiRepository.postRequest(url = "${codeServer}mac", params = form, psApiUrl = null, callback = object : LoginReply() {
            override fun onSdkResponse(response: Any?) {
                psAuthData.scope.launch {
                    // ConnectionInfoLoader reads the server's reply and hands its callback a code
                    // string. An empty one tells LoginMacKeyCallback 0, any other 1. It runs on
                    // psAuthData's scope, not dbScope.
                    ConnectionInfoLoader(psAuthData, response as? String) { code ->
                        LoginMacKeyCallback(this@PSLoginRequest, request)(if (code.isEmpty()) 0 else 1)
                        Result.success(code)
                    }.load()
                }
            }
        })
    }

    /** Registers the user ID and PIN with the code-mode server; an ID that it already has is error 3. */
    internal fun registerUserIdPin(request: OmdbRequest) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("userid", request.username.orEmpty()).addFormDataPart("pwd", request.pinCode.orEmpty()).build()
        psApiRepository.postRequest(url = "${codeServer}pin/register", params = form, psApiUrl = null, callback = object : LoginReply() {
            override fun onSdkResponse(response: Any?) {
                // A reply that is not a String or not valid JSON is caught here and becomes error
                // 1. Example: {"error":"taken"} has the error key and gives 3, while {"ok":true}
                // reports success 1.
                val reply = runCatching { JSONObject(response as String) }.getOrNull()
                val error = if (reply == null) 1 else if (reply.has("error")) 3 else null
                if (error == null) successListenerCall(1, request) else hErrorListener?.let { ErrorDispatcher.dispatch(null, error, it) }
            }
        })
    }

    /** Asks the code-mode server for a new QR code, which QrConfigLoader keeps in the config (qrUrl, qrCode). */
    internal fun registerQrCode(request: OmdbRequest) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("app_name", PurpleSDK.appName()).build()
        psApiRepository.postRequest(url = "${codeServer}qr/register", params = form, psApiUrl = null, callback = object : LoginReply() {
            override fun onSdkResponse(response: Any?) {
                psAuthData.scope.launch {
                    // A PSError result goes straight to the error listener without
                    // ErrorDispatcher; any other result counts as success 1.
                    QrConfigLoader(response, psAuthData) { result ->
                        if (result is PSError) hErrorListener?.invoke(result) else successListenerCall(1, request)
                    }.load()
                }
            }
        })
    }

    /** Fetches the playlists of a registered MAC key and stores them. */
    internal fun fetchMacKeyPlaylist(request: OmdbRequest) {
        psApiRepository.getRequest(MacKeyLoginCallback(this, request), "${codeServer}mac/playlist?mac=${request.loginCode}")
    }

    /** The device-activation reply, stored by ActivateDeviceBlock once old activations are gone. */
    internal var activationReply: String? = null

    /** Activates this device with its code, seen from [ip]. */
    internal fun activateDeviceLogin(request: OmdbRequest, ip: String, deviceCode: String, appName: String, pin: String) {
        // Besides the arguments, the form carries this device's MAC address from PurpleSDK.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("device_code", deviceCode).addFormDataPart("mac", PurpleSDK.macAddress)
            .addFormDataPart("ip", ip).addFormDataPart("app_name", appName).addFormDataPart("pin", pin).build()
        psApiRepository.postRequest(url = "${codeServer}device", params = form, psApiUrl = null, callback = object : LoginReply() {
            override fun onSdkResponse(response: Any?) {
                // Written before ActivateDeviceCoroutine is started on dbScope, so the reply is in
                // place for the activation step; a non-String reply stores null.
                activationReply = response as? String
                dbScope.launch { ActivateDeviceCoroutine(this@PSLoginRequest) }
            }
        })
    }

    /** Adds the playlist to the user's cloud account, then stores it locally with its cloud id and user. */
    internal fun addCloudSyncUserPlaylist(params: Map<String, Any>, request: OmdbRequest) {
        // Every parameter value is turned into a string, since the executor takes a string map.
        psCloudApiRepository.executor(ApiEndpoints.addPlaylistsUrl(PurpleSDK.getPurpleUserBaseUrl()), params.mapValues { it.value.toString() }, object : ResponseCallback {
            override fun onSdkResponse(response: Any?) {
                // Traced: {"data":{"id":"42","user_id":""}} sets playlistId to "42" and userId to
                // null. A reply without data or id leaves the connection model as it was, and the
                // local save below runs either way.
                runCatching { JSONObject(response.toString()).getJSONObject("data").run { getString("id") to optString("user_id") } }
                    .onSuccess { (id, userId) -> psData.connectionInfoModel.run { playlistId = id; this.userId = userId.ifEmpty { null } } }
                updateLocalUserPlaylist(request)
            }

            override fun onSdkError(t: Throwable) {
                // A failed cloud call stops the login with code 1, and nothing is saved locally.
                hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
            }

            override fun onSdkToken(token: String) {}
        })
    }

    internal fun updateLocalUserPlaylist(request: OmdbRequest) {
        // PSLoginSaveCoroutine is itself the coroutine body, run on this request's IO scope.
        dbScope.launch(block = PSLoginSaveCoroutine(this, request))
    }

    /** An SdkCallback of one reply: errors are reported with code 1, the other forms are not used. */
    private abstract inner class LoginReply : SdkCallback {
        /**
         * LoginReply is an inner class so it can reach the enclosing request's listener; without
         * one the error is dropped.
         */
        override fun onSdkError(t: Throwable) {
            hErrorListener?.let { ErrorDispatcher.dispatch(t, 1, it) }
        }

        override fun onSdkResponseInInputStream(inputStream: InputStream) {}
        override fun onSdkResponseWithDns(response: Any?, dnsInfoModel: DnsInfoModel) {}
        override fun onSdkToken(token: String) {}
        override fun onSdkVpnResponse(vpn: VpnModel) {}
        override fun onSdkCategory(categories: ArrayList<CategoryModel>) {}
    }

    /**
     * Collects a login's fields and listeners; execute() runs the login on a new request.
     */
    open class LoginBuilder internal constructor(type: PSLoginType) : PSLoginRequestBuilder {
        /**
         * One OmdbRequest per builder. Every setter writes into it and execute passes this same
         * object, so executing twice sends the same fields.
         */
        protected val request = OmdbRequest().apply { loginType = type }
        private var hSuccessListener: ((Int) -> Unit)? = null
        private var hErrorListener: ((PSError) -> Unit)? = null

        override fun onResponse(response: (Int) -> Unit): LoginBuilder = apply { hSuccessListener = response }
        override fun onError(errorResponse: (PSError) -> Unit): LoginBuilder = apply { hErrorListener = errorResponse }
        override fun setAsDefaultProfile(): LoginBuilder = apply { request.isPrimary = true }
        fun setPlaylistName(name: String): LoginBuilder = apply { request.playlistName = name }
        fun setUsername(username: String): LoginBuilder = apply { request.username = username }
        fun setPassword(password: String): LoginBuilder = apply { request.password = password }
        fun setEpgUrl(epgUrl: String): LoginBuilder = apply { request.epgUrl = epgUrl }
        fun setPlaylistId(playlistId: String?): LoginBuilder = apply { request.playlistId = playlistId }
        fun setConnectionId(connectionId: Long): LoginBuilder = apply { request.connectionId = connectionId }
        fun setSelectedDns(dns: String?): LoginBuilder = apply { request.selectedDns = dns }
        fun setDnsAuthType(type: PSDnsAuthType): LoginBuilder = apply { request.dnsAuthType = type }
        fun setPin(pin: String): LoginBuilder = apply { request.pinCode = pin }
        fun setCountlyEnabled(enabled: Boolean): LoginBuilder = apply { request.countlyEnabled = enabled }

        fun execute() {
            // Each execute makes a new PSLoginRequest, with its own lazily resolved dependencies
            // and IO scope, and copies in the listeners set so far.
            PSLoginRequest().apply {
                hSuccessListener = this@LoginBuilder.hSuccessListener
                hErrorListener = this@LoginBuilder.hErrorListener
            }.init(request)
        }
    }


    /**
     * Both baseUrl and domainUrl start as the given server URL.
     */
    class XstreamLoginBuilder(url: String, type: PSLoginType) : LoginBuilder(type) {
        init {
            request.baseUrl = url
            request.domainUrl = url
        }
    }

    class OneStreamLoginBuilder(url: String, type: PSLoginType) : LoginBuilder(type) {
        init {
            request.baseUrl = url
            request.domainUrl = url
        }
    }

    /**
     * For M3U the playlist address goes to url, which init reads; domainUrl keeps the same value.
     */
    class M3ULoginBuilder(url: String, type: PSLoginType) : LoginBuilder(type) {
        init {
            request.url = url
            request.domainUrl = url
        }
    }

    /**
     * Always a DNS_LOGIN; init falls back to the DNS_LOGIN auth type unless setDnsAuthType is
     * called.
     */
    class DnsLoginBuilder(username: String, password: String, resellerCode: String) : LoginBuilder(PSLoginType.DNS_LOGIN) {
        init {
            request.username = username
            request.password = password
            request.resellerCode = resellerCode
        }
    }

    class MacKeyLoginBuilder(macKey: String, type: PSLoginType, customMac: Boolean) : LoginBuilder(type) {
        init {
            request.loginCode = macKey
        }
    }

    class ActivateDeviceLoginBuilder(deviceCode: String, type: PSLoginType, customMac: Boolean) : LoginBuilder(type) {
        init {
            request.loginCode = deviceCode
        }
    }

    class QrCodeLoginBuilder(code: String, type: PSLoginType) : LoginBuilder(type) {
        init {
            request.loginCode = code
        }
    }

    class UserIdPinBuilder(userId: String, pin: String, type: PSLoginType) : LoginBuilder(type) {
        init {
            request.username = userId
            request.pinCode = pin
        }
    }

    class CodeLoginBuilder(code: String, type: PSLoginType) : LoginBuilder(type) {
        init {
            request.loginCode = code
        }
    }

    /**
     * The same code is kept as both loginCode and resellerCode.
     */
    class LoginWithCodeBuilder(code: String, type: PSLoginType) : LoginBuilder(type) {
        init {
            request.loginCode = code
            request.resellerCode = code
        }
    }
}
