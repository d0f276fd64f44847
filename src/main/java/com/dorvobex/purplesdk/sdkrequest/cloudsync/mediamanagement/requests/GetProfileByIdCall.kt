package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.collectAndForwardFlow
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * Fetches one profile from the server. GetProfileByProfileIdCallback handles the response.
 */
internal class GetProfileByIdCall(
    private val request: PMediaMCloudLoginRequest,
) : (String, String) -> Unit {


    override fun invoke(baseUrl: String, profileId: String) {
        val repository = request.psMediaManagementCloudApiRepository
        repository.scope.launch {
            collectAndForwardFlow(
                repository,
                ApiEndpoints.profileUrl(baseUrl, profileId),
                GetProfileByProfileIdCallback(request)
            )
        }
    }
}
