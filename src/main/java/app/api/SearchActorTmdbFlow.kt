/*
 * Each collection runs one blocking actor search for the query and emits its response.
 */
package app.api

import kotlinx.coroutines.flow.flow

fun searchActorTmdbFlow(service: NetworkRepository, query:String) = flow {
    emit(service.apiInterface.searchActorTmdb(query).execute())
}
