/*
 * Runs the page, limit and query request on the IO dispatcher, passing upstream exceptions to
 * sdkErrorHandler and each emission to a CloseableResponseCollector.
 */
package app.api

import listener.ErrorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun pagedCollectFlow (repository: ApiClient, page: Int, limit: Int, query: String,
callbacks: ErrorListener) {
    flow { TripleParamRequestJob(repository, page, limit, query).run(this) }.flowOn(Dispatchers.IO)
        .catch { sdkErrorHandler(it, callbacks) }
        .collect (CloseableResponseCollector(callbacks))
}
