/*
 * Function object that, given a profile id, builds the favourites URL from the stored base URL and
 * launches a flow collection on the repository scope that emits results to
 * FetchFavouritesCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.collectAndEmitFlow
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

internal class FetchFavouritesLambda(
    private val request: PMediaMCloudPlaylistRequest,
    private val baseUrl: String,
) : (String) -> Unit {
    override fun invoke(profileId: String) {
        val repository = request.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.favouritesByProfileUrl(baseUrl, profileId)
        val callback = FetchFavouritesCallback(request)
        // invoke returns before the request finishes.
        repository.scope.launch {
            collectAndEmitFlow(
                repository,
                url,
                callback
            )
        }
    }

}
