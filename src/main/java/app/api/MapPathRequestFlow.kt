/*
 * Emits one blocking mapPath response per collection; nothing runs until the flow is collected.
 */
package app.api

import kotlinx.coroutines.flow.flow

fun mapPathRequestFlow(
    service: ApiRepository,
    url: String,
    query: HashMap<String, Any?>
) = flow{
    emit(service.psApiInterface.mapPath(url, query).execute())
}
