package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.k_2
import kotlinx.coroutines.l0_2
import za.J_2

/**
 * flowOn changes only the upstream context, so SuspendFetchCollector runs in the caller's context.
 * CategoryUpdateAdapter and the collector share infoListener, LocalPref and data.
 */
suspend fun FetchAndCollectFlow(
    vodListViewModel: CoroutineScope,
    LocalPref: NetworkRepository,
    selectedToken: String,
    vodListParam: J_2,
    data: String,
    infoListener: SdkCallback,
) {
    k_2.t(
        k_2.I0(
            ConnectionFailedCoroutine(
                LocalPref = LocalPref,
                selectedToken = selectedToken,
                vodListParam = vodListParam,
            )
        ).flowOn(l0_2.c()),
        CategoryUpdateAdapter(
            infoListener = infoListener,
            LocalPref = LocalPref,
            data = data,
        )
    ).collect(
        SuspendFetchCollector(
            infoListener = infoListener,
            LocalPref = LocalPref,
            data = data,
            vodListViewModel = vodListViewModel
        )
    )
}
