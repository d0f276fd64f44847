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
    vodListViewModel: CoroutineScope,
    LocalPref: NetworkRepository,
    selectedToken: String,
    infoListener: SdkCallback,
) {
    // VpnFetchFlow needs only the repository and token. Its upstream runs under flowOn(l0_2.c()),
    // while VpnResponseCollector collects in the caller's context.
    catchFlow(
        flow(
            VpnFetchFlow(
                LocalPref = LocalPref,
                selectedToken = selectedToken,
            )
        ).flowOn(Dispatchers.IO),
        ErrorReporterLambda(
            infoListener, null
        )
    ).collect(
        VpnResponseCollector(
            vodListViewModel,
            infoListener
        )
    )
}

/** [VpnFetchFlow] with the page flow's argument names: fetches the VPN list at [selectedToken]. */
fun VpnFetchFlow(LocalPref: NetworkRepository, selectedToken: String): suspend (FlowCollector<Response<VpnModel>>) -> Unit =
    { VpnFetchFlow(it, LocalPref, selectedToken) }
