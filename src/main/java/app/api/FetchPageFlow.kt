package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers

suspend fun FetchPageFlow(
    vodListViewModel: CoroutineScope,
    LocalPref: NetworkRepository,
    selectedToken: String,
    infoListener: SdkCallback,
) {
    // VpnFetchFlow needs only the repository and token. Its upstream runs under flowOn(Dispatchers.IO),
    // while VpnResponseCollector collects in the caller's context.
    flow {
            VpnFetchFlow(
                this,
                LocalPref,
                selectedToken,
            )
        }.flowOn(Dispatchers.IO).catch(
        catchBlock(ErrorReporterLambda(
            infoListener, null
        ))
    ).collect(
        VpnResponseCollector(
            vodListViewModel,
            infoListener
        )
    )
}
