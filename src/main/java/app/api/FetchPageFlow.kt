package app.api

import callback.SdkCallback
import com.dorvobex.purplesdk.sdkmodels.VpnModel
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun FetchPageFlow(
    scope: CoroutineScope,
    repository: NetworkRepository,
    url: String,
    callback: SdkCallback,
) {
    // VpnFetchFlow needs only the repository and url. Its upstream runs under flowOn(Dispatchers.IO),
    // while VpnResponseCollector collects in the caller's context.
    catchFlow(
        flow(
            VpnFetchFlow(
                repository = repository,
                url = url,
            )
        ).flowOn(Dispatchers.IO),
        ErrorReporterLambda(
            callback, null
        )
    ).collect(
        VpnResponseCollector(
            scope,
            callback
        )
    )
}

/** [VpnFetchFlow] with the page flow's argument names: fetches the VPN list at [url]. */
fun VpnFetchFlow(repository: NetworkRepository, url: String): suspend (FlowCollector<Response<VpnModel>>) -> Unit =
    { VpnFetchFlow(it, repository, url) }
