package app.api

import app.api2.ApiEndpoints
import callback.SdkCallback
import com.dorvobex.purplesdk.sdknums.PSDnsAuthType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import java.util.ArrayList

/**
 * For each (index, item), starts one request job chosen by the auth type
 * and waits for it before moving on to the next item.
 */
class DispatchPerItemCoroutine(
    private val items: List<DnsInfoModel>,
    private val authType: PSDnsAuthType,
    private val repository: NetworkRepository,
    private val callback: SdkCallback,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Items run one at a time: each iteration awaits its job before starting the next
            // index.
            items.forEachIndexed { index, item ->
                val jobs = ArrayList<Deferred<Any?>>()
                // XSTREAM and DNS_LOGIN use CombinedRequestFlow; every other auth type uses
                // ResultFlowJob.
                if (authType != PSDnsAuthType.XSTREAM && authType != PSDnsAuthType.DNS_LOGIN)
                    jobs.add(scope.async { ResultFlowJob(this, callback, index, item, repository, items) })
                else
                    jobs.add(scope.async { CombinedRequestFlow(index, callback, item, repository, items).run(this) })
                // A failing job rethrows here, which ends the loop for all later items; the
                // exception is printed, not passed to callback.
                jobs.awaitAll()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    companion object {
        /** Requests the URL built from the item's domain and [url] on IO and passes the result to [callback]. */
        suspend fun collectItemFlow(
            callback: SdkCallback,
            params: DnsInfoModel,
            repository: NetworkRepository,
            url: String
        ) {
            val endpoint = ApiEndpoints.userInfoUrl(params.dnsUrl, url)
            // catch covers only the request and the IO switch; an exception thrown inside
            // LaunchOnMainCollector is not routed to ErrorLaunchFunction.
            ExecuteAltCallCoroutine(repository, endpoint)()
                .flowOn(Dispatchers.IO)
                .catch { errorLaunchFunction(callback, it) }
                .collect(LaunchOnMainCollector(callback, params))
        }
    }
}
