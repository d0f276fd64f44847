package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api.RepositoryFlowJob
import app.api2.ApiEndpoints
import kotlinx.coroutines.launch

internal class RenameProfileCall(
    private val name: String,
    private val request: PMediaMCloudLoginRequest,
    private val baseUrl: String,
    private val callback: (String) -> Unit,
) : (String) -> Unit {
    /**
     * The profile id comes from the call and the new name is fixed at construction. Both go in the
     * request body.
     */
    override fun invoke(profileId: String) {
        val repository = request.psMediaManagementCloudApiRepository
        repository.scope.launch {
            RepositoryFlowJob(
                    this, repository, ApiEndpoints.renameProfileUrl(baseUrl), mapOf(
                    "profile_id" to profileId, "profile_name" to name),
                    RenameProfileCallback(callback)
            )
        }
    }
}
