package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2

suspend fun FetchPageFlow(
    vodListViewModel: CoroutineScope,
    LocalPref: NetworkRepository,
    selectedToken: String,
    infoListener: SdkCallback,
) {
    // VpnFetchFlow needs only the repository and token. Its upstream runs under flowOn(l0_2.c()),
    // while VpnResponseCollector collects in the caller's context.
    k_2.t(
        k_2.I0(
            VpnFetchFlow(
                LocalPref = LocalPref,
                selectedToken = selectedToken,
            )
        ).flowOn(l0_2.c()),
        ErrorReporterLambda(
            infoListener = infoListener
        )
    ).collect(
        VpnResponseCollector(
            infoListener = infoListener,
            vodListViewModel = vodListViewModel
        )
    )
}
