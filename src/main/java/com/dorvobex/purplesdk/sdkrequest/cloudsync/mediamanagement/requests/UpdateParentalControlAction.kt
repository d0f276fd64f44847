package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkmodels.UpdateParentalControl
import kotlinx.coroutines.launch
import app.api.FetchMapFlowCoroutine

class UpdateParentalControlAction(
    val controlId: String,
    val parentalControl: UpdateParentalControl,
    val parentalRequest: PMMParentalControlRequest,
    val urlPath: String,
    val callback: PMMParentalControlRequest.UpdateParentalControlToCloudMediaMBuilder
) : (String) -> Unit {
    override fun invoke(profileId: String) {
        // control_id and content_url are always sent, content_url as "" when it is null. The other
        // fields are left out when null; lock and hide go as "true" or "false".
        val body = HashMap<String, String>().apply {
            put("control_id", controlId)
            put("content_url", parentalControl.content_url.orEmpty())
            // content_id is sent as category_id, and category_name is sent as category_title.
            parentalControl.content_id?.let { put("category_id", it) }
            parentalControl.category_name?.let { put("category_title", it) }
            parentalControl.lock?.let { put("lock", it.toString()) }
            parentalControl.hide?.let { put("hide", it.toString()) }
        }

        val repository = parentalRequest.psMediaManagementCloudApiRepository
        val url = ApiEndpoints.updateParentalControl(urlPath)
        // The outcome arrives only through onResult. invoke returns as soon as the request is
        // launched.
        val onResult = UpdateParentalControlCallback(
            parentalRequest,
            callback
        )
        // The request runs on the repository's own scope
        repository.scope.launch { FetchMapFlowCoroutine(repository, url, body, onResult).run(this) }
    }
}
