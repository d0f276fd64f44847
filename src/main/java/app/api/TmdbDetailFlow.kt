/*
 * Posts the body that ApiEndpoints.buildLoginForm makes from key and value to the URL that
 * ApiEndpoints.authUrl derives from url. The request runs on the IO dispatcher, and each result or
 * upstream error goes to the listener.
 */
package app.api

import callback.SdkCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.api2.ApiEndpoints

internal suspend fun tmdbDetailFlow(
    scope: CoroutineScope,
    repository: NetworkRepository,
    url: String,
    key: String,
    value: String,
    listener: SdkCallback
) {
    val requestUrl = ApiEndpoints.authUrl(url)
    val requestBody = ApiEndpoints.buildLoginForm(key, value)
    repository.postRequest(requestUrl, requestBody)
        .flowOn(Dispatchers.IO)
        .catch { error ->
            listener.onSdkError(error)
        }.collect { result ->
            listener.onSdkResponse(result)
        }
}
