/*
 * Builds a profile access call from the stored pin and the given profile id, then starts it on the
 * cloud repository's coroutine scope. invoke returns at once, and an AccessProfileCallback bound
 * to the same request handles the result later.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.RepositoryFlowJob
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * Requests access to a cloud profile using the profile pin.
 */
class AccessProfileLambda(
    val request: PMediaMCloudLoginRequest,
    val callback: PMediaMCloudLoginRequest.MediaMUserBuilder<*>,
) : Function2<String, String, Unit> {
    override fun invoke(
        baseUrl: String,
        profileId: String,
    ) {
        val map = mutableMapOf("pin" to callback.pin.toString())
        val apiRepository = request.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.profileAccessUrl(baseUrl, profileId)
        val accessProfileCallback = AccessProfileCallback(request)
        apiRepository.scope.launch { RepositoryFlowJob(this, apiRepository, url, map, accessProfileCallback) }
    }
}
