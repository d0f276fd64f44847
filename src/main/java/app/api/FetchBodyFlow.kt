/*
 * Each collection makes one blocking call for the URL and emits its single response.
 */
package app.api

import kotlinx.coroutines.flow.flow

fun fetchBodyFlow(
    repository: SdkResponseHandler,
    url: String
) = flow {
    emit(repository.api.fetchBody(url).execute())
}
