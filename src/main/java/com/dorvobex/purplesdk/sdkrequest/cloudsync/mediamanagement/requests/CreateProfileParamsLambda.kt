/*
 * Given a playlist id, builds the form fields for a new profile and starts the request on the
 * repository's coroutine scope. It passes a CreateProfileMediaMUserCallback built from the same
 * request and profile builder, along with the profiles URL derived from the base url.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.ParamsFlowJob
import kotlinx.coroutines.launch
import app.api2.ApiEndpoints

/** Builds the create-profile params from a playlist id and launches the API request.
 *
 */
class CreateProfileParamsLambda(
    private val profileName: String,
    private val profile: PMediaMCloudLoginRequest.MediaMUserBuilder<*>,
    private val request: PMediaMCloudLoginRequest,
    private val url: String,
) : Function1<String, Unit> {

    override fun invoke(playlistId: String) {
        val params = mutableMapOf<String, String>().apply {
            this["playlist_id"] = playlistId
            this["profile_name"] = profileName
            // A null pin, profile image or parental pin is sent as an empty string, so these three
            // keys are always present, while deviceId is left out entirely when null.
            this["pin"] = profile.pin ?: ""
            this["profile_image"] = profile.profileImage ?: ""
            this["parental_pin"] = profile.parentalPin ?: ""
            profile.deviceId?.let { this["deviceId"] = it }
        }
        val repository = request.pSMediaManagementCloudApiRepository
        repository.scope.launch(
            block = { ParamsFlowJob(
                repository,
                ApiEndpoints.profilesUrl(url),
                params,
                CreateProfileMediaMUserCallback(request, profile),
            ) },
        )
    }
}
