package app.api

import app.api2.safeLet
import callback.SdkCallback
import config.CodeModeConfigurations
import config.OmdbRequest
import app.service.ApiInterface
import com.dorvobex.purplesdk.sdkdatabase.PSDatabase
import com.dorvobex.purplesdk.sdkrequest.requests.PSDeviceCodeRequest.DeviceCodeCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import za.D_2
import za.J_2

internal class NetworkRepository constructor(
    val apiInterface: ApiInterface,
    private val psData: CodeModeConfigurations,
    private val database: PSDatabase
) {

    /**
     * flowOn moves only the request onto IO. Collection and the callback stay in the caller's
     * context, and catch sees only upstream failures.
     */
    suspend fun searchMovies(callback: SdkCallback, query: String) {
        flow(ExecuteAltCallCoroutine(this, query))
            .flowOn(Dispatchers.IO)
            .catch(ErrorLaunchHandler(callback))
            .collect(FlowResponseEmitter(callback))
    }

    /**
     * flag is given to both the error handler and the collector, so success and failure paths can
     * react to it alike.
     */
    suspend fun executeRequest(request: ApiRequest, flag: Boolean, callback: SdkCallback) {
        flow(ExecuteAltCallCoroutine(this, request.url))
            .flowOn(Dispatchers.IO)
            .catch(RequestErrorHandler(flag, callback))
            .collect(RequestResponseCollector(this, callback, request, flag))
    }


    /**
     * Returns without doing any network work itself; the outcome always arrives through callback.
     */
    fun login(psConfig: OmdbRequest, callback: SdkCallback) {
        psConfig.run {
            // LoginHandler only runs when all required credentials are present
            if (safeLet(
                    firstCredential,
                    secondCredential,
                    thirdCredential,
                    fourthCredential,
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
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns at once; the fetch starts on Dispatchers.IO.
     */
    internal fun fetchUrl(callback: SdkCallback, url: String) {
        scope.launch(block = FetchDataCoroutine(callback, this@NetworkRepository, url))
    }

    internal fun postRequest(postUrl: String, postBody: D_2, s: String?, callback: SdkCallback) {
        scope.launch(block = FetchAndCollectFlow(this@NetworkRepository, postUrl, postBody, s, callback))
    }

    /**
     * The device code and MAC address are passed through as given.
     */
    internal fun checkDeviceCode(
        postUrl: String,
        deviceCode: J_2,
        macAddress: J_2,
        callback: DeviceCodeCallback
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

    internal fun fetchContent(callback: SdkCallback, url: String) {
        scope.launch(block = ContentLoadFlow(callback, this@NetworkRepository, url))
    }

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


}
