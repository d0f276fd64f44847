/*
 * Function object that takes a base URL and search text, builds the AI search URL and starts a
 * page load on the repository's scope, which reports to a callback bound to the playlist request.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.LoadPageFlow
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

internal class AiSearchContentLambda(private val request: PMediaMCloudPlaylistRequest) :
    (String, String) -> Unit {
    override fun invoke(baseUrl: String, query: String) {
        val repository = request.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.aiSearchUrl(baseUrl, query)
        val callback = AiSearchContentCallback(request)
        // invoke returns at once; the load runs in the launched coroutine.
        repository.scope.launch {
            LoadPageFlow(
                this, repository,
                url,
                callback
            )
        }
    }
}
