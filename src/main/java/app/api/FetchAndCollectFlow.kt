package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * flowOn changes only the upstream context, so SuspendFetchCollector runs in the caller's context.
 * CategoryUpdateAdapter and the collector share infoListener, LocalPref and data.
 */
suspend fun FetchAndCollectFlow(
    vodListViewModel: CoroutineScope,
    LocalPref: NetworkRepository,
    selectedToken: String,
    vodListParam: RequestBody,
    data: String?,
    infoListener: SdkCallback,
) {
    catchFlow(
        flow(
            ConnectionFailedCoroutine(
                LocalPref = LocalPref,
                selectedToken = selectedToken,
                vodListParam = vodListParam,
            )
        ).flowOn(Dispatchers.IO),
        CategoryUpdateAdapter(
            infoListener = infoListener,
            LocalPref = LocalPref,
            data = data,
        )
    ).collect(
        SuspendFetchCollector(
            infoListener,
            LocalPref,
            data,
            vodListViewModel
        )
    )
}

/** The form post of [FetchAndCollectFlow]: posts [vodListParam] to [selectedToken] and emits the reply. */
class ConnectionFailedCoroutine(
    private val LocalPref: NetworkRepository,
    private val selectedToken: String,
    private val vodListParam: RequestBody,
) : suspend (FlowCollector<Response<ResponseBody>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Response<ResponseBody>>) =
        ConnectionFailedCoroutine(collector, LocalPref, selectedToken, vodListParam)
}

/** A failed post tries the GET form [data] of the same request when there is one, else reports the failure. */
class CategoryUpdateAdapter(
    private val infoListener: SdkCallback,
    private val LocalPref: NetworkRepository,
    private val data: String?,
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        if (data != null) LocalPref.searchMovies(infoListener, data) else infoListener.onSdkError(error)
    }
}
