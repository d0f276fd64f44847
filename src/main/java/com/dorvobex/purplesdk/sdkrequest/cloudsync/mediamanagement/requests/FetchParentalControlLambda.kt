/*
 * Given a profile id, builds that profile's parental control URL and launches ClearCacheFlow on
 * the repository scope, passing the launched coroutine and FetchParentalControlCallback bound to
 * the parental control request.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.ClearCacheFlow
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

internal class FetchParentalControlLambda(
    private val request: PMMParentalControlRequest,
    private val baseUrl: String,
) : (String) -> Unit {
    override fun invoke(profileId: String) {
        val repository = request.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.parentalControlForProfileUrl(baseUrl, profileId)
        val callback = FetchParentalControlCallback(request)
        // The work is asynchronous; invoke returns before any result.
        repository.scope.launch {
            ClearCacheFlow(
                this,
                repository,
                url,
                callback
            )
        }
    }

}
