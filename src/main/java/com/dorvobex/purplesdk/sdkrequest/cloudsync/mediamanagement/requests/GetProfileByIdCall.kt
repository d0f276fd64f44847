/*
 * Fetches a cloud profile's data from the profile URL built from the base URL and profile id, with
 * GetProfileByProfileIdCallback bound to the login request handling the response.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api2.ApiEndpoints

internal class GetProfileByIdCall(
    private val request: PMediaMCloudLoginRequest,
) : (String, String) -> Unit {


    override fun invoke(baseUrl: String, profileId: String) {
        request.pSMediaManagementCloudApiRepository
            .getProfileData(
                ApiEndpoints.profileUrl(baseUrl, profileId),
                GetProfileByProfileIdCallback(request)
            )
    }
}
