/*
 * Runs the repository search on the IO dispatcher and sends upstream failures to ErrorHandler.
 * Results are collected with the same error listener.
 */
package app.api

import listener.ErrorListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

suspend fun SearchFlow(
    repository: ApiClient,
    searchList: String,
    errorListener: ErrorListener)
{
    repository.search(searchList)
        .flowOn(Dispatchers.IO)
        .catch { ErrorHandler(this, it, errorListener) }
        .collect(StringResponseCollector(errorListener))
}
