package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

/**
 * flowOn changes only the upstream context, so SuspendFetchCollector runs in the caller's context.
 * When the post fails, the GET form [data] of the same request is tried, if there is one.
 */
suspend fun FetchAndCollectFlow(
    vodListViewModel: CoroutineScope,
    LocalPref: NetworkRepository,
    selectedToken: String,
    vodListParam: RequestBody,
    data: String?,
    infoListener: SdkCallback,
) {
    flow {
            ConnectionFailedCoroutine(
                this,
                LocalPref,
                selectedToken,
                vodListParam,
            )
        }.flowOn(Dispatchers.IO).catch {
        if (data != null) LocalPref.searchMovies(infoListener, data) else infoListener.onSdkError(it)
    }.collect(
        SuspendFetchCollector(
            infoListener,
            LocalPref,
            data,
            vodListViewModel
        )
    )
}
