/*
 * Suspend step that delegates to the request's removeLocalFavourite with the favourite builder and
 * id fixed at construction; the CoroutineScope argument is not used.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import kotlinx.coroutines.CoroutineScope

/** Removes a favourite from local storage.
 *
 */
class RemoveFavouriteCoroutine(
    private val request: PMediaMCloudPlaylistRequest,
    private val favourite: PMediaMCloudPlaylistRequest.UpdateFavouriteToCloudMediaMBuilder,
    private val id: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        request.removeLocalFavourite(favourite, id)
    }
}
