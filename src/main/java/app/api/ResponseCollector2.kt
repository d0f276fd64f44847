package app.api

import callback.SdkCallback
import app.api2.validateJsonResponse
import com.dorvobex.purplesdk.sdkcore.launchOnMain
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Collects flow data emitted by an SDK operation and hands the parsed response
 * to the main thread.
 *
 * @param [repo] a repository that contains methods active during API calls.
 * @param [listener] a callback that will update state on the main thread.
 * @param [request] a model class containing the request parameters.
 * @param [fromCache] whether failures are also reported to [listener].
 */
internal class ResponseCollector2(
    private val repo: NetworkRepository,
    private val listener: SdkCallback,
    private val request: DnsInfoModel,
    private val fromCache: Boolean,
) : FlowCollector<Response<ResponseBody>> {

    override suspend fun emit(value: Response<ResponseBody>) {
        handleResponse(value)
    }

    suspend fun handleResponse(value: Response<ResponseBody>) {
        // use closes the body once parsing ends, even if parsing throws.
        val handled = value.body()?.use { body ->
            val sent = validateJsonResponse(body, value.code())?.let { json ->
                launchOnMain(SendResponseTask(listener, request, repo, json))
                // Unit keeps sent non-null once a response was dispatched, so null means parse
                // returned null.
                Unit
            }
            // The body could not be parsed
            if (sent == null && fromCache) {
                launchOnMain(NotifyTask(listener))
            }
            // Unit keeps handled non-null whenever a body existed, so the empty-body branch runs
            // only for a null body.
            Unit
        }
        // No body was returned
        if (handled == null && fromCache) {
            // Retrofit's body() is also null for non-2xx replies, so HTTP errors take this path
            // too.
            launchOnMain(EmptyBodyTask(listener))
        }
    }
}

/** Hands the GET login's reply, with its DNS, to the listener and ends the other DNS logins. */
@Suppress("UNCHECKED_CAST")
internal fun SendResponseTask(listener: SdkCallback, request: DnsInfoModel, repo: NetworkRepository, json: String) =
    DnsLoginResponseSender(listener, request, repo, json, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit

/** Reports a reply that is not a login. */
@Suppress("UNCHECKED_CAST")
internal fun NotifyTask(listener: SdkCallback) = SdkErrorEmitter(listener, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit

/** Reports a reply without a body. */
@Suppress("UNCHECKED_CAST")
internal fun EmptyBodyTask(listener: SdkCallback) = SdkErrorEmitterB(listener, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
