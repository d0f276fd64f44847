package app.api

import callback.ResponseCallback
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs one header-carrying GET and reports the body or failure to callback; the request executes
 * on the IO dispatcher.
 */
class MovieSearchJob(
    private val api: ApiRepository,
    private val query: String,
    private val params: HashMap<String, String>,
    private val callback: ResponseCallback
) {

    suspend fun run(scope: CoroutineScope) {

        flow {
            ApiGetWithHeadersFlow(this, api, query, params)
        }
            .flowOn(Dispatchers.IO)

            .catch {
                callback.onSdkError(it)
            }

            .collect(
                SdkResponseCollector(
                    callback
                )
            )
    }
}
