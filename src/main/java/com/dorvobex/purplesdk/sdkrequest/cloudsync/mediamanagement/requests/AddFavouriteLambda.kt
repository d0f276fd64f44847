/*
 * Turns a profile id into a favourites post: the content type, id and url fixed at construction
 * travel with the profile id as four form fields to the favourites list url. The work runs as an
 * AddFavouriteCoroutine on the repository's scope, so invoke returns before the server answers,
 * and AddFavToCloudCallback, which holds both the request and the builder, gets the outcome.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import cloudapi.AddFavouriteCoroutine
import com.dorvobex.purplesdk.sdknums.PSContentType
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * Posts a favourite for the given profile id to the cloud favourites list.
 */
class AddFavouriteLambda(
    val contentType: PSContentType,
    val contentId: String,
    val contentUrl: String,
    val request: PMediaMCloudPlaylistRequest,
    val urlPath: String,
    val callback: PMediaMCloudPlaylistRequest.UpdateFavouriteToCloudMediaMBuilder,
) : Function1<String, Unit> {
    override fun invoke(profileId: String) {
        val params = mapOf(
            "profile_id" to profileId,
            "content_type" to contentType.type,
            "content_id" to contentId,
            "content_url" to contentUrl,
        )
        val apiRepository = request.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.favouritesListUrl(urlPath)
        val cloudCallback = AddFavToCloudCallback(request, callback)
        apiRepository.scope.launch(block = AddFavouriteCoroutine(apiRepository, url, params, cloudCallback, null))
    }
}
