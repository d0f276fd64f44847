/*
 * Each collection makes one blocking call with the URL and map and emits its response.
 */
package app.api

import kotlinx.coroutines.flow.flow

fun mapBodyFetchFlow(
    repository: AuthRepository,
    url: String,
    body: Map<String, String>
) = flow{
    emit(repository.apiInterface.mapBodyFetch(url, body).execute())
}
