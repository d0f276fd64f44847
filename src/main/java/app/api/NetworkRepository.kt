package app.api

import app.api2.letIfNotNull
import callback.SdkCallback
import config.CodeModeConfigurations
import config.OmdbRequest
import app.service.ApiInterface
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdknums.PSDnsAuthType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSStreamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

class NetworkRepository constructor(
    val apiInterface: ApiInterface,
    internal val psData: CodeModeConfigurations,
    internal val database: PSDatabase
) {

    /**
     * flowOn moves only the request onto IO. Collection and the callback stay in the caller's
     * context, and catch sees only upstream failures.
     */
    suspend fun searchMovies(callback: SdkCallback, query: String) {
        ExecuteAltCallCoroutine(this, query)()
            .flowOn(Dispatchers.IO)
            .catch(ErrorLaunchHandler(callback))
            .collect(FlowResponseEmitter(callback))
    }

    /**
     * flag is given to both the error handler and the collector, so success and failure paths can
     * react to it alike.
     */
    suspend fun executeRequest(request: DnsInfoModel, flag: Boolean, callback: SdkCallback) {
        ExecuteAltCallCoroutine(this, request.action)()
            .flowOn(Dispatchers.IO)
            .catch(RequestErrorHandler(flag, callback))
            .collect(ResponseCollector2(this, callback, request, flag))
    }


    /**
     * Returns without doing any network work itself; the outcome always arrives through callback.
     */
    fun login(psConfig: OmdbRequest, callback: SdkCallback) {
        psConfig.run {
            // LoginHandler only runs when all required credentials are present
            if (letIfNotNull(
                    loginType,
                    baseUrl,
                    username,
                    password,
                    LoginHandler(callback, this@NetworkRepository, this)
                ) == null
            )
                callback.onSdkError(IllegalStateException("Do not forget to pass required credential"))
        }
    }


    /**
     * Shared by the fire-and-forget calls below. SupervisorJob stops one failing request from
     * cancelling the others, and callers never wait on these launches.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once; the fetch starts on Dispatchers.IO.
     */
    internal fun fetchUrl(callback: SdkCallback, url: String) {
        scope.launch(block = FetchDataCoroutine(callback, this@NetworkRepository, url))
    }

    internal fun postRequest(url: String, params: MultipartBody, psApiUrl: String?, callback: SdkCallback) {
        scope.launch { FetchAndCollectFlow(this, this@NetworkRepository, url, params, psApiUrl, callback) }
    }

    /** Posts [body] to [url] and emits the reply text; null when the reply has no body. */
    fun postRequest(url: String, body: RequestBody) = flow {
        emit(apiInterface.postRequest(url, body).execute().body()?.string())
    }

    /**
     * The device code and MAC address are passed through as given.
     */
    internal fun checkDeviceCode(
        postUrl: String,
        deviceCode: RequestBody,
        macAddress: RequestBody,
        callback: SdkCallback
    ) {
        scope.launch(
            block = ContentDetailFlow(
                this@NetworkRepository,
                postUrl,
                deviceCode,
                macAddress,
                callback
            )
        )
    }

    /** Emits the reply text of the device-code form post. */
    fun sendRequest(url: String, deviceCode: RequestBody, macAddress: RequestBody) = flow {
        emit(apiInterface.checkDeviceCode(url, deviceCode, macAddress).execute().body()?.string())
    }

    internal fun fetchContent(callback: SdkCallback, url: String) {
        scope.launch(block = ContentLoadFlow(callback, this@NetworkRepository, url))
    }

    /** Emits the streamed reply of [url]; its body is read as it arrives. */
    fun fetchContent(url: String) = flow { emit(apiInterface.fetchContent(url).execute()) }

    internal fun getRequest(
        callback: SdkCallback, getUrl: String
    ) {
        scope.launch(
            block = GetRequestCoroutine(
                callback,
                this@NetworkRepository, getUrl
            )
        )
    }

    /** Fetches the VPN list at [url] for [callback]'s onSdkVpnResponse. */
    internal fun fetchPage(url: String, callback: SdkCallback) {
        scope.launch { FetchPageFlow(this, this@NetworkRepository, url, callback) }
    }

    /** Tries the logins of [items] one DNS after the other; the first DNS that answers ends the run. */
    suspend fun dispatchPerItem(items: List<DnsInfoModel>, authType: PSDnsAuthType, callback: SdkCallback) =
        coroutineScope { DispatchPerItemCoroutine(items, authType, this@NetworkRepository, callback)(this) }

    /** Requests the streams of [type] once its categories are saved. */
    fun loadStreams(
        loginType: PSLoginType, baseUrl: String, type: PSStreamType, username: String, password: String,
        request: OmdbRequest, callback: SdkCallback
    ) = StreamLoginHandler(callback, this, request)(loginType, baseUrl, type, username, password)

    companion object {
        /** The GET fallback of a failed login post, as the post's collector calls it. */
        suspend fun searchMovies(callback: SdkCallback, repository: NetworkRepository, query: String) =
            repository.searchMovies(callback, query)
    }
}
