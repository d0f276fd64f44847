/*
 * Sends a parental-control update to the cloud. invoke builds a body from the control id, the
 * content URL and whichever optional fields are set. It then launches FetchMapFlowCoroutine on the
 * repository's scope, and UpdateParentalControlCallback receives the reply.
 */
package com.dorvobex.purplesdk.sdkrequest.cloudsync.mediamanagement.requests

import app.api2.ApiEndpoints
import com.dorvobex.purplesdk.sdkmodels.UpdateParentalControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api.FetchMapFlowCoroutine

class UpdateParentalControlAction(
    val controlId: String,
    val parentalControl: UpdateParentalControl,
    val parentalRequest: PMMParentalControlRequest,
    val urlPath: String,
    val callback: PMMParentalControlRequest.UpdateParentalControlToCloudMediaMBuilder
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(profileId: String) {
        // content_id is sent under the key category_id, and category_name under category_title.
        val body = HashMap<String, Any?>().apply {
            put("control_id", controlId)
            // content_url is put even when null, and the filter below drops it.
            put("content_url", parentalControl.content_url)
            parentalControl.content_id?.let { put("category_id", it) }
            parentalControl.category_name?.let { put("category_title", it) }
            parentalControl.lock?.let { put("lock", it) }
            parentalControl.hide?.let { put("hide", it) }
        }

        val repository = parentalRequest.pSMediaManagementCloudApiRepository
        val url = ApiEndpoints.updateParentalControlUrl(urlPath)
        val onResult = UpdateParentalControlCallback(
            parentalRequest,
            callback
        )
        // The request runs on the repository's own scope
        repository.scope.launch(
            block = { FetchMapFlowCoroutine(repository, url, HashMap(body.filterValues { it != null }.mapValues { "${it.value}" }), onResult).run(this) }
        )
    }
}
