/*
 * Emits one blocking searchTmdb response per collection; call failures propagate as exceptions.
 */
package app.api

import kotlinx.coroutines.flow.flow

fun searchTmdbFlow(
service: NetworkRepository, query:String) = flow {
    emit(service.apiInterface.searchTmdb(query).execute())
}
