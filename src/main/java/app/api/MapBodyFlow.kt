/*
 * Emits one blocking psApiInterface response per collection; map values may be null.
 */
package app.api

import kotlinx.coroutines.flow.flow

fun mapBodyFlow(
    repository: ApiRepository,
    url: String,
    body: Map<String, Any?>
) = flow{
    emit(repository.psApiInterface.mapBody(url, body).execute())
}
