/*
 * Fetches every history entry for one cloud profile. The url is built from the base url given at
 * construction and the profile id passed to invoke, and FetchAllHistoryCallback receives the
 * result after the flow runs asynchronously.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import cloudapi.FetchAllHistoryFlow
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

/**
 * Fetches the whole cloud history of the given profile id.
 */
class FetchAllHistoryLambda(
    val request: PMediaMCloudPlaylistRequest,
    val baseUrl: String,
) : Function1<String, Unit> {
    override fun invoke(profileId: String) {
        val apiRepository = request.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.historyByProfileUrl(baseUrl, profileId)
        val fetchAllHistoryCallback = FetchAllHistoryCallback(request)
        apiRepository.scope.launch(block = FetchAllHistoryFlow(apiRepository, url, fetchAllHistoryCallback, null))
    }
}
