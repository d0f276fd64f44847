/*
 * Renames a cloud profile. When invoked with a profile id, it sends that id and the stored name as
 * profile_id and profile_name to the rename URL, and the given callback is wrapped in
 * RenameProfileCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api2.ApiEndpoints

internal class RenameProfileCall(
    private val name: String,
    private val request: PMediaMCloudLoginRequest,
    private val baseUrl: String,
    private val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(profileId: String) {
        request.pSMediaManagementCloudApiRepository
            .renameProfile(
                    ApiEndpoints.renameProfileUrl(baseUrl), mapOf(
                    "profile_id" to profileId, "profile_name" to name),
                    RenameProfileCallback(callback)
            )
    }
}
